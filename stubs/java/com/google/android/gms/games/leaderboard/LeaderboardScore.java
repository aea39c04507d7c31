// Stand-in for Google Play services.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public record LeaderboardScore(String getScoreHolderDisplayName, long getRawScore)
{
	public Player getScoreHolder()
	{
		return () -> getScoreHolderDisplayName;
	}
}
