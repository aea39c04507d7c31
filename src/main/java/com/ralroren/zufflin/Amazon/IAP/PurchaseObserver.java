/*
 * Receives Amazon in-app purchasing events and relays product data and purchase results to native
 * code. Both onSdkAvailable and onResume request the user ID and the item data for the SKUs in
 * apiCodes. A successful user ID response then requests purchase updates from the beginning. Item
 * data arrives in onItemDataResponse, which calls onAddProduct for each item. Purchases started
 * with initiatePurchase end in onPurchaseResponse, which calls onPurchaseComplete.
 */
package com.ralroren.zufflin.Amazon.IAP;

import android.app.Activity;
import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class PurchaseObserver extends BasePurchasingObserver
{
	private static final String TAG = "IAPurchaseObserver";
	private boolean rvsProductionMode = false;
	/**
	 * SKUs to query; the list is held by reference, so changes the caller makes show up in later
	 * requests.
	 */
	private Vector<String> apiCodes;
	
	private String currentUserID = null;
	
	public PurchaseObserver(Activity iapActivity, Vector<String> apiCodes) 
	{
		super(iapActivity);
		this.apiCodes = apiCodes;
	}

	/**
	 * Implemented in native code; called once for each item returned by an item data request.
	 */
	protected native void onAddProduct(String sku, String title, String description, String price);
	
	protected native void onPurchaseComplete(String sku, boolean success);
	
	public void initiatePurchase(String SKU)
	{
		PurchasingManager.initiatePurchaseRequest(SKU);
	}
	
	public void onResume()
	{
		PurchasingManager.initiateGetUserIdRequest();
		Set<String> skuSet = new HashSet<String>();
		// Copying into a HashSet drops duplicates, so a SKU listed twice is requested only once.
		for(int i = 0; i < apiCodes.size(); i++)
		{
			skuSet.add(apiCodes.get(i));
		}
		PurchasingManager.initiateItemDataRequest(skuSet);
	}
	
	@Override
	public void onSdkAvailable(boolean isSandboxMode) 
	{
		if(isSandboxMode)
		{
			Log.v(TAG, "onSDKAvailable(): sandbox mode true");
		}
		// Sandbox mode stores false here, and a live store stores true.
		rvsProductionMode = !isSandboxMode;
		PurchasingManager.initiateGetUserIdRequest();
		Set<String> skuSet = new HashSet<String>();
		for(int i = 0; i < apiCodes.size(); i++)
		{
			skuSet.add(apiCodes.get(i));
		}
		PurchasingManager.initiateItemDataRequest(skuSet);
	}
	
	@Override
	public void onGetUserIdResponse(GetUserIdResponse response)
	{
		if (response.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) 
		{
			currentUserID = response.getUserId();
			// getPersistedOffset returns Offset.BEGINNING, so every request asks for purchase
			// updates from the start.
			PurchasingManager.initiatePurchaseUpdatesRequest(getPersistedOffset());
		}
	}
	
	private Offset getPersistedOffset() 
	{
		return Offset.BEGINNING;
	}
	
	
	@Override
	public void onItemDataResponse(ItemDataResponse response) 
	{
		switch(response.getItemDataRequestStatus()) 
		{
		case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
			// Skus that can not be purchased will be here.
			for(String s : response.getUnavailableSkus()){
				Log.v(TAG, "Unavailable SKU:" + s );
			}
			// Fall through to report the available items
		case SUCCESSFUL:
			// Report each retrieved item to native code.
			Map<String, Item> items = response.getItemData();
			// The loop walks the item map, so onAddProduct calls follow the map's order, not the
			// order of apiCodes.
			for(String key : items.keySet())
			{
				Item i = items.get(key);
				onAddProduct(i.getSku(), i.getTitle(), i.getDescription(), i.getPrice());
			}
			break;
		}
	}
	
	@Override
	public void onPurchaseResponse(PurchaseResponse response) 
	{
		final PurchaseResponse.PurchaseRequestStatus status = response.getPurchaseRequestStatus();
		// Check the receipt for the purchased item.
		
		switch(status) 
		{
			case SUCCESSFUL:
			{
				final Receipt receipt = response.getReceipt();
				final String sku = receipt.getSku();
				// Notify native code of the purchased product.
				
				onPurchaseComplete(sku, true);
				break;
			}
			default:
			{
				Log.v(TAG, "onPurchaseResponse(): fail!");
				// Every status other than SUCCESSFUL lands here and reports an empty SKU, so the
				// failed product is not identified to native code.
				onPurchaseComplete("", false);
			}
		}
	}
	
	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) 
	{
		
	}
}
