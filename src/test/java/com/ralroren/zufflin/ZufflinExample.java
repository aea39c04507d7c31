/*
 * Runs one session through all three systems in turn (GameCircle, then the store, then Google
 * Play) with no assertions, so it fails only if a call throws.
 */
package com.ralroren.zufflin;

import com.ralroren.zufflin.Amazon.GameCircle.AchievementSystemAmazon;
import com.ralroren.zufflin.Amazon.IAP.PurchaseSystemAmazon;
import com.ralroren.zufflin.GooglePlay.AchievementSystem.AchievementSystemGooglePlay;

import org.junit.Test;

import java.util.List;
import java.util.Vector;

/** The start: EngineTestBase starts ZufflinActivity, then the engine calls each system's jobs. */
public class ZufflinExample extends EngineTestBase
{
	@Test
	public void run()
	{
		AchievementSystemAmazon gameCircle = new AchievementSystemAmazon();
		gameCircle.login();
		gameCircle.setAchievementComplete("first_win");
		gameCircle.showAchievementsInterface();

		// paid is empty here, so the coins purchase is reported as failed.
		PurchaseSystemAmazon store = new PurchaseSystemAmazon(new Vector<String>(List.of("coins", "noads")));
		store.canMakePayments();
		store.doPurchase("coins");

		AchievementSystemGooglePlay googlePlay = new AchievementSystemGooglePlay();
		googlePlay.login();
		googlePlay.setAchievementComplete("first_win");
		googlePlay.setScore("high", 1250);
		googlePlay.showAchievementsInterface();
		// Runs before logout because the games client refuses calls while it is not connected.
		googlePlay.requestLeaderboard("high", 0, 2, 1, 10);
		googlePlay.logout();
	}
}
