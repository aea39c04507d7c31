// Stand-in for Google Play services.
package com.google.android.gms.games;

public class GamesActivityResultCodes
{
	public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
