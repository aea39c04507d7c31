// Stand-in for Google Play services.
package com.google.android.gms.appstate;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class AppStateClient extends GooglePlayServicesClient
{
	/**
	 * The scopes are ignored here, while the real client asks for them when connecting.
	 */
	public AppStateClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener, String... scopes)
	{
		super(callbacks, failedListener);
	}
}
