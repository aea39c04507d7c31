// Stand-in for Amazon GameCircle.
package com.amazon.ags.api.achievements;

import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient
{
	public static final Map<String, Float> progress = new HashMap<String, Float>();

	/**
	 * The handle answers at once; GameCircle answers later, asynchronously.
	 */
	public AGResponseHandle<UpdateProgressResponse> updateProgress(String achievementId, float percent)
	{
		boolean error = achievementId.isEmpty();
		if (!error)
			progress.put(achievementId, percent);
		return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse(error));
	}

	public void showAchievementsOverlay()
	{
		Log.i("GameCircle", "showing the achievements overlay");
	}
}
