/*
 * Sets up Amazon in-app purchasing for native code and hands purchase requests to a
 * PurchaseObserver. The constructor publishes the instance in singleton, registers for activity
 * lifecycle events, and creates and registers the observer with the SKU list. Of the lifecycle
 * callbacks, only onResume does work: it asks the observer to request user and item data again.
 */
package com.ralroren.zufflin.Amazon.IAP;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.ralroren.zufflin.ZufflinActivity;
import com.ralroren.zufflin.ZufflinActivityListener;

import java.util.Vector;

public class PurchaseSystemAmazon implements ZufflinActivityListener
{
	public static PurchaseSystemAmazon singleton;
	
	public PurchaseObserver pObserver = null;
	
	public PurchaseSystemAmazon(Vector<String> apiCodes)
	{
		Log.v("IAP", "Creating Amazon IAP purchase system...");
		singleton = this;
		ZufflinActivity.getActivity().addActivityListener(this);
		Log.v("IAP", "added as listener...");
		pObserver = new PurchaseObserver(ZufflinActivity.getActivity(), apiCodes);
		Log.v("IAP", "created purchase observer...");
		PurchasingManager.registerObserver(pObserver);
		Log.v("IAP", "registered purchase observer");
		if(pObserver != null)
			Log.v("IAP", "Purchase Observer created!");
		else
			Log.v("IAP", "Purchase Observer NOT created!");
	}
	
	public void destroy()
	{
		singleton = null;
	}
	
	public void doPurchase(String SKU)
	{
		if(pObserver != null)
		{
			Log.v("IAP", "Initiating purchase: " + SKU);
			pObserver.initiatePurchase(SKU);
		}
	}
	
	public void checkPendingPurchases()
	{
		// Returns at once; pending purchases are not checked here.
		return;//do nothing
	}
	
	public boolean canMakePayments()
	{
		Log.v("IAP", "canMakePayments()");
		// True whenever the observer exists; the store itself is not queried.
		return (pObserver != null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	}
	
	@Override
	public void onPause() 
	{

	}


	@Override
	public void onResume() 
	{
		if(pObserver != null)
			pObserver.onResume();
	}


	@Override
	public void onStart() 
	{
		
	}


	@Override
	public void onStop() 
	{
		
	}


	@Override
	public void onDestroy() 
	{
		
	}


	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		
	}
}
