// Stand-in for Amazon GameCircle: the service is ready unless a test has set available to false.
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.achievements.AchievementsClient;

import java.util.EnumSet;

public class AmazonGamesClient
{
	public static boolean available = true;

	private static AmazonGamesClient client;

	/**
	 * Calls back before returning; GameCircle initializes asynchronously and calls back later.
	 */
	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features)
	{
		if (!available)
		{
			callback.onServiceNotReady(AmazonGamesStatus.SERVICE_NOT_READY);
			return;
		}
		client = new AmazonGamesClient();
		callback.onServiceReady(client);
	}

	public static boolean isInitialized()
	{
		return client != null;
	}

	public static void release()
	{
		client = null;
	}

	public static void shutdown()
	{
		client = null;
	}

	public void showSignInPage(Object request)
	{
		Log.i("GameCircle", "showing the sign-in page");
	}

	public AchievementsClient getAchievementsClient()
	{
		return new AchievementsClient();
	}
}
