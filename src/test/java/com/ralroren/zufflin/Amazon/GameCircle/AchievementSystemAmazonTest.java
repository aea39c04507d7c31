/*
 * Tests the GameCircle achievement system against the stub client, reading results from log tags
 * and the stub's static progress map. Each test gets a fresh activity and system, and resetService
 * restores the static stub state so that tests do not affect each other.
 */
package com.ralroren.zufflin.Amazon.GameCircle;

import static org.junit.Assert.*;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.ralroren.zufflin.EngineTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class AchievementSystemAmazonTest extends EngineTestBase
{
	/**
	 * Engine log line written when sign-in succeeds.
	 */
	static final String IN = "AchievementSystemAmazon.nativeLoginComplete(true)";

	AchievementSystemAmazon system;

	@Before
	public void createSystem()
	{
		system = new AchievementSystemAmazon();
	}

	@After
	public void resetService()
	{
		AmazonGamesClient.available = true;
		AchievementsClient.progress.clear();
	}

	@Test
	public void signsInWhenCreated()
	{
		// Creating the system signs in at once. With the service unavailable, a second system logs
		// a failed login after the first system's success.
		assertTrue(system.isSignedIn());
		AmazonGamesClient.available = false;
		new AchievementSystemAmazon();
		assertEngine(IN, "AchievementSystemAmazon.nativeLoginComplete(false)");
	}

	@Test
	public void completesAchievements()
	{
		system.setAchievementComplete("first_win");
		system.setAchievementComplete("ten_wins");
		// An empty ID is the stub's error case, so it is logged as an error and stored nowhere.
		system.setAchievementComplete("");
		assertEquals(Map.of("first_win", 100f, "ten_wins", 100f), AchievementsClient.progress);
		assertEquals(List.of("setAchievementComplete() success", "setAchievementComplete() success", "Error on setAchievementComplete()"), logs("ACHIEVEMENTS"));
	}

	@Test
	public void showsOverlayAndSignInPage()
	{
		system.showAchievementsInterface();
		system.login();
		assertEquals(List.of("showing the achievements overlay", "showing the sign-in page"), logs("GameCircle"));
	}

	@Test
	public void followsTheActivity()
	{
		// Pausing drops the sign-in and resuming signs in again, which adds a second success line.
		controller.pause();
		assertFalse(system.isSignedIn());
		controller.resume();
		assertEngine(IN, IN);
		system.destroy();
		assertFalse(system.isSignedIn());
	}
}
