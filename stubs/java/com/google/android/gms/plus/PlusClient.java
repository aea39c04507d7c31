// Stand-in for Google Play services.
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient extends GooglePlayServicesClient
{
	public PlusClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener, String... scopes)
	{
		// Context and scopes are ignored here, unlike the real client, which uses them.
		super(callbacks, failedListener);
	}
}
