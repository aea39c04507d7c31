// Stand-in for Google Play services.
package com.google.android.gms.games.leaderboard;

public interface Leaderboard
{
	String getLeaderboardId();
}
