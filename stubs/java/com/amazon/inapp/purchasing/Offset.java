// Stand-in for Amazon's in-app purchasing.
package com.amazon.inapp.purchasing;

public enum Offset
{
	BEGINNING
}
