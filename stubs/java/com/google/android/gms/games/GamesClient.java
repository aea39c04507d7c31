// Stand-in for Google Play services: keeps the achievements unlocked and each player's best score per leaderboard.
// account is the signed-in player, whom a test or the example may switch.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient extends GooglePlayServicesClient
{
	public static final String EXTRA_INVITATION = "invitation";

	public static String account = "Player One";
	public static final Set<String> unlocked = new HashSet<String>();
	public static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();

	public GamesClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener, String... scopes)
	{
		super(callbacks, failedListener);
	}

	/**
	 * Returns the account name, not a separate player ID as the library does.
	 */
	public String getCurrentPlayerId()
	{
		checkConnected();
		return account;
	}

	public void signOut()
	{
		checkConnected();
		disconnect();
	}

	public void unlockAchievement(String id)
	{
		checkConnected();
		unlocked.add(id);
	}

	public void submitScore(String leaderboardId, long score)
	{
		checkConnected();
		scores.computeIfAbsent(leaderboardId, id -> new HashMap<String, Long>()).merge(account, score, Math::max);
	}

	/**
	 * Span and collection are ignored and the listener is called before returning, whereas Google
	 * Play services loads asynchronously and filters by both.
	 */
	public void loadTopScores(OnLeaderboardScoresLoadedListener listener, String leaderboardId, int span, int leaderboardCollection, int maxResults)
	{
		checkConnected();
		List<LeaderboardScore> page = new ArrayList<LeaderboardScore>();
		scores.getOrDefault(leaderboardId, Map.of()).forEach((player, score) -> page.add(new LeaderboardScore(player, score)));
		page.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
		listener.onLeaderboardScoresLoaded(0, () -> leaderboardId, new LeaderboardScoreBuffer(page.subList(0, Math.min(maxResults, page.size()))));
	}

	private Intent screen(String name)
	{
		checkConnected();
		return new Intent(name);
	}

	public Intent getAchievementsIntent()
	{
		return screen("VIEW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent()
	{
		return screen("VIEW_LEADERBOARDS");
	}

	public Intent getLeaderboardIntent(String leaderboardId)
	{
		return screen("VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
	}
}
