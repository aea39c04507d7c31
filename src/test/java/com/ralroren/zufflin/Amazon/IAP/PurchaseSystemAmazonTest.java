/*
 * Tests the Amazon purchase system against the stub store, whose catalogue holds coins, levels and
 * noads, by checking the product and purchase lines in the engine log. The store answers at once,
 * so the catalogue is already logged when a test body starts.
 */
package com.ralroren.zufflin.Amazon.IAP;

import static org.junit.Assert.*;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.ralroren.zufflin.EngineTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Vector;

public class PurchaseSystemAmazonTest extends EngineTestBase
{
	static final String COINS = "PurchaseObserver.onAddProduct(coins, Coins, 500 coins, $0.99)";
	static final String NO_ADS = "PurchaseObserver.onAddProduct(noads, No Ads, Plays without ads, $2.99)";
	/**
	 * A failed purchase is reported with an empty SKU.
	 */
	static final String FAILED = "PurchaseObserver.onPurchaseComplete(, false)";

	PurchaseSystemAmazon system;

	@Before
	public void createSystem()
	{
		// levels is not requested and unknown is not in the catalogue, so only two products are
		// added.
		system = new PurchaseSystemAmazon(new Vector<String>(List.of("noads", "coins", "unknown")));
	}

	@After
	public void resetStore()
	{
		PurchasingManager.paid.clear();
	}

	@Test
	public void addsCatalogueProducts()
	{
		// Sorted because the catalogue arrives through a map with no fixed order.
		assertEquals(List.of(COINS, NO_ADS), logs("ZufflinEngine").stream().sorted().toList());
		assertTrue(logs("IAPurchaseObserver").contains("Unavailable SKU:unknown"));
	}

	@Test
	public void purchasesOnlyWhatIsPaid()
	{
		system.doPurchase("coins");
		PurchasingManager.paid.add("noads");
		system.doPurchase("noads");
		system.doPurchase("unknown");
		// subList(2, 5) skips the two product lines logged at creation: unpaid coins fails, paid
		// noads succeeds, and unknown fails.
		assertEquals(List.of(FAILED, "PurchaseObserver.onPurchaseComplete(noads, true)", FAILED), logs("ZufflinEngine").subList(2, 5));
	}

	@Test
	public void canMakePayments()
	{
		assertTrue(system.canMakePayments());
	}

	@Test
	public void asksTheStoreAgainOnResume()
	{
		controller.pause().resume();
		// Resuming requests the catalogue again, so each product is logged twice.
		assertEquals(List.of(COINS, COINS, NO_ADS, NO_ADS), logs("ZufflinEngine").stream().sorted().toList());
	}
}
