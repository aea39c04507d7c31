// Stand-in for Amazon GameCircle.
package com.amazon.ags.api;

public record AGResponseHandle<T>(T result)
{
	public void setCallback(AGResponseCallback<T> callback)
	{
		callback.onComplete(result);
	}
}
