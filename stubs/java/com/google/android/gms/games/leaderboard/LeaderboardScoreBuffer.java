// Stand-in for Google Play services.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public record LeaderboardScoreBuffer(List<LeaderboardScore> scores)
{
	public int getCount()
	{
		return scores.size();
	}

	public LeaderboardScore get(int position)
	{
		return scores.get(position);
	}

	/**
	 * Releases nothing, unlike the library.
	 */
	public void close()
	{
	}
}
