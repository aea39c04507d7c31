// Stand-in for Google Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public record ConnectionResult(int getErrorCode)
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int SERVICE_DISABLED = 3;
	public static final int SIGN_IN_REQUIRED = 4;
	public static final int SERVICE_INVALID = 9;
	public static final int DATE_INVALID = 12;

	public boolean hasResolution()
	{
		// Only SIGN_IN_REQUIRED resolves here; the library checks for a pending intent.
		return getErrorCode == SIGN_IN_REQUIRED;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent("SIGN_IN"), requestCode);
	}
}
