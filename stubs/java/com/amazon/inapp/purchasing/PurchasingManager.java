// Stand-in for Amazon's in-app purchasing: answers at once from a catalogue of three products.
// Unpaid: a purchase succeeds only for a SKU that a test has put in paid.
package com.amazon.inapp.purchasing;

import com.amazon.inapp.purchasing.ItemDataResponse.ItemDataRequestStatus;
import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Each request answers before returning and gives no request ID, while the Amazon SDK answers
 * asynchronously and returns one.
 */
public class PurchasingManager
{
	private static final List<Item> CATALOGUE = List.of(
		new Item("coins", "Coins", "500 coins", "$0.99"),
		new Item("levels", "Levels", "Ten more levels", "$1.99"),
		new Item("noads", "No Ads", "Plays without ads", "$2.99"));

	public static final Set<String> paid = new HashSet<String>();

	private static BasePurchasingObserver observer;

	public static void registerObserver(BasePurchasingObserver purchasingObserver)
	{
		observer = purchasingObserver;
		observer.onSdkAvailable(true);
	}

	public static void initiateGetUserIdRequest()
	{
		// Always succeeds with a fixed user ID.
		observer.onGetUserIdResponse(new GetUserIdResponse(GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, "sandbox-user"));
	}

	public static void initiateItemDataRequest(Set<String> skus)
	{
		Map<String, Item> items = CATALOGUE.stream().filter(item -> skus.contains(item.getSku())).collect(Collectors.toMap(Item::getSku, item -> item));
		Set<String> unavailable = new HashSet<String>(skus);
		unavailable.removeAll(items.keySet());
		observer.onItemDataResponse(new ItemDataResponse(unavailable.isEmpty() ? ItemDataRequestStatus.SUCCESSFUL : ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS, items, unavailable));
	}

	public static void initiatePurchaseUpdatesRequest(Offset offset)
	{
		observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse());
	}

	public static void initiatePurchaseRequest(String sku)
	{
		PurchaseRequestStatus status = PurchaseRequestStatus.INVALID_SKU;
		for (Item item : CATALOGUE)
		{
			if (item.getSku().equals(sku))
				status = paid.contains(sku) ? PurchaseRequestStatus.SUCCESSFUL : PurchaseRequestStatus.FAILED;
		}
		observer.onPurchaseResponse(new PurchaseResponse(status, status == PurchaseRequestStatus.SUCCESSFUL ? new Receipt(sku) : null));
	}
}
