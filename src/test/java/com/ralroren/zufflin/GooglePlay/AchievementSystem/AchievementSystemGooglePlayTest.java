/*
 * Tests the Google Play achievement system through the stub clients. Their connection fails while
 * the static failure code is set, and their unlocked set and score map record what reached them.
 * Before each test, a system is created and signed in. answer completes the activity the code last
 * started, feeding the given result code back through onActivityResult. resetService restores the
 * static stub state after each test.
 */
package com.ralroren.zufflin.GooglePlay.AchievementSystem;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED;
import static com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED;
import static com.google.android.gms.common.GooglePlayServicesClient.failure;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.ralroren.zufflin.EngineTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.Set;

public class AchievementSystemGooglePlayTest extends EngineTestBase
{
	static final String IN = "AchievementSystemGooglePlay.nativeLoginComplete(true)";
	static final String OUT = "AchievementSystemGooglePlay.nativeLoginComplete(false)";
	static final String LOGOUT = "AchievementSystemGooglePlay.nativeLogout()";

	AchievementSystemGooglePlay system;
	ShadowActivity activity;

	@Before
	public void signIn()
	{
		system = new AchievementSystemGooglePlay();
		activity = shadowOf(controller.get());
		system.login();
	}

	/**
	 * Takes the next started activity from the shadow's queue, so it must follow the call that
	 * started that activity.
	 */
	void answer(int result)
	{
		activity.receiveResult(activity.getNextStartedActivity(), result, null);
	}

	@After
	public void resetService()
	{
		failure = 0;
		GamesClient.account = "Player One";
		GamesClient.unlocked.clear();
		GamesClient.scores.clear();
	}

	@Test
	public void signsInWhenTheActivityStarts()
	{
		// A system created while the activity is stopped signs in when the activity starts; that
		// start also signs the first system in again, which gives three success lines.
		controller.pause().stop();
		AchievementSystemGooglePlay early = new AchievementSystemGooglePlay();
		controller.start();
		assertTrue(early.isSignedIn());
		assertEngine(IN, IN, IN);
	}

	@Test
	public void logsInByTheUser()
	{
		assertTrue(logs("GOOGLE").contains("SUCCESS"));
		system.logout();
		// With sign-in required, a user-started login opens the resolution screen; clearing
		// failure before answering lets the retried connection succeed.
		failure = SIGN_IN_REQUIRED;
		system.login();
		failure = 0;
		answer(RESULT_OK);
		assertEngine(IN, LOGOUT, IN);
	}

	@Test
	public void logsOut()
	{
		system.logout();
		assertFalse(system.isSignedIn());
		assertEngine(IN, LOGOUT);
	}

	@Test
	public void unlocksAchievements()
	{
		system.setAchievementComplete("first_win");
		system.setAchievementComplete("ten_wins");
		assertEquals(Set.of("first_win", "ten_wins"), GamesClient.unlocked);
	}

	@Test
	public void submitsWholeScores()
	{
		// The score is truncated, not rounded: 1234.7 is stored as 1234.
		system.setScore("high", 1234.7f);
		assertEquals(Map.of("Player One", 1234L), GamesClient.scores.get("high"));
	}

	@Test
	public void showsGamesScreens()
	{
		system.showAchievementsInterface();
		assertEquals("VIEW_ACHIEVEMENTS", activity.getNextStartedActivityForResult().intent.getAction());
		// An empty leaderboard ID opens the list of all leaderboards, while a named ID opens that
		// board.
		system.showAchievementsInterface("");
		assertEquals("VIEW_LEADERBOARDS", activity.getNextStartedActivityForResult().intent.getAction());
		system.showAchievementsInterface("high");
		assertEquals("high", activity.getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
		// Cancelling a games screen neither signs out nor logs a login.
		answer(RESULT_CANCELED);
		assertEngine(IN);
	}

	@Test
	public void reportsLeaderboardWhileConnected()
	{
		// Scores come highest first, so bob's 250 has rank 1. Player One, who was signed in at
		// setup, gets isUs 1. The request after logout adds no rows.
		system.setScore("high", 100);
		GamesClient.account = "bob";
		system.setScore("high", 250);
		system.requestLeaderboard("high", 0, 2, 1, 10);
		system.logout();
		system.requestLeaderboard("high", 0, 2, 1, 10);
		assertEngine(IN, "ZufflinNative.leaderboardScoreReceived(high, 1, bob, 250, 0)", "ZufflinNative.leaderboardScoreReceived(high, 2, Player One, 100, 1)", LOGOUT);
	}

	@Test
	public void signsOutWhenReconnectIsRequired()
	{
		system.showAchievementsInterface();
		// A reconnect-required result signs the user out, logging a failed login and then a
		// logout.
		answer(GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED);
		assertFalse(system.isSignedIn());
		assertEngine(IN, OUT, LOGOUT);
	}

	@Test
	public void disconnectsWhenTheActivityStops()
	{
		controller.pause().stop();
		assertFalse(system.isSignedIn());
	}

	@Test
	public void keepsSignInFailures()
	{
		controller.pause().stop();
		// A failed automatic sign-in keeps the service error code. A cancelled resolution keeps
		// the result code and turns off auto sign-in, so the final restart adds no line.
		failure = SERVICE_DISABLED;
		controller.start();
		assertEquals(SERVICE_DISABLED, system.getSignInError().serviceErrorCode());
		failure = SIGN_IN_REQUIRED;
		system.login();
		answer(RESULT_CANCELED);
		assertEquals(RESULT_CANCELED, system.getSignInError().activityResultCode());
		controller.stop().start();
		assertEngine(IN, OUT, LOGOUT, OUT);
	}
}
