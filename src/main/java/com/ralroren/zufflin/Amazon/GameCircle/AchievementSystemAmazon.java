/*
 * Bridges the Amazon GameCircle service to native game code for sign-in and achievements. The
 * constructor publishes the instance in singleton, registers it for activity lifecycle events and
 * starts the service with the callback below. That callback stores the ready client and reports
 * success or failure to native code through nativeLoginComplete. login, setAchievementComplete and
 * showAchievementsInterface do nothing until a client has been received. onPause releases the
 * service while a client is held and onResume initializes it again, so the readiness callback, and
 * with it a native login report, can fire more than once.
 */
package com.ralroren.zufflin.Amazon.GameCircle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.ralroren.zufflin.ZufflinActivity;
import com.ralroren.zufflin.ZufflinActivityListener;

import java.util.EnumSet;

public class AchievementSystemAmazon implements ZufflinActivityListener
{
	/**
	 * Points at the most recently constructed instance; destroy sets it back to null.
	 */
	public static AchievementSystemAmazon singleton;

    /**
     * Set by the callback after the native report, so nativeLoginComplete runs before this flag
     * changes; hasSignInError reads it.
     */
    boolean signedIn = false;
    AmazonGamesClient agsClient = null;
    
    //  For games which use Achievement and/or Leaderboard APIs only
    EnumSet<AmazonGamesFeature> myGameFeatures =  EnumSet.of(
        AmazonGamesFeature.Achievements,
        AmazonGamesFeature.Leaderboards);
    
    AmazonGamesCallback callback = new AmazonGamesCallback()
    {
        /**
         * The game service could not be started; reports a failed sign-in.
         */
        public void onServiceNotReady(AmazonGamesStatus status) 
        {        	
        	AchievementSystemAmazon.this.onSignInFailed();
        	signedIn = false;
        }
     
        /**
         * The game service is ready; keeps the client and reports a successful sign-in.
         */
        public void onServiceReady(AmazonGamesClient amazonGamesClient) 
        {            
            agsClient = amazonGamesClient;
            AchievementSystemAmazon.this.onSignInSucceeded();
            signedIn = true;
        }   
    };
	
	public AchievementSystemAmazon()
	{
		singleton = this;
		ZufflinActivity.getActivity().addActivityListener(this);
		AmazonGamesClient.initialize(ZufflinActivity.getActivity(), callback, myGameFeatures);
	}
	
	public void destroy()
	{
		singleton = null;
		ZufflinActivity.getActivity().removeActivityListener(this);
		AmazonGamesClient.shutdown();
	}
	
	public void login()
	{
		if (agsClient != null)
		{
			agsClient.showSignInPage(null);
		}
	}
	
	public void logout()
	{
		
	}
	
    public void setAchievementComplete(String apiName)
    {
    	if (agsClient != null)
    	{
    		AchievementsClient acClient = agsClient.getAchievementsClient();
		    // Call to update an achievement and get the asynchronous handle
		    AGResponseHandle<UpdateProgressResponse> handle = acClient.updateProgress(apiName, 100.0f);
		    
		    // Process the response asynchronously
		    handle.setCallback(new AGResponseCallback<UpdateProgressResponse>() {
		        public void onComplete(UpdateProgressResponse result) 
		        {
		            if (result.isError()) 
		            {		               
		                Log.v("ACHIEVEMENTS", "Error on setAchievementComplete()");
		            }             
		            else
		            {
		                Log.v("ACHIEVEMENTS", "setAchievementComplete() success");
		            }
		        }
		    });
    	}
    }
	
	public void showAchievementsInterface()
	{
		if (agsClient != null)
    	{
			AchievementsClient achievementsClient = agsClient.getAchievementsClient();	   

		    // Call to show the achievements overlay
		    achievementsClient.showAchievementsOverlay();
    	}
	}
	
	public void onStart()
	{
		
	}
	
	public void onStop()
	{
		
	}
	
	public boolean isSignedIn()
	{
		// Reports whether the client library is initialized rather than reading signedIn, so it
		// can disagree with hasSignInError.
		return AmazonGamesClient.isInitialized();
	}
	
	protected boolean hasSignInError() 
	{
		return !signedIn;
	}
	
	public void onSignInFailed() 
	{
		nativeLoginComplete(false);

	}

	public void onSignInSucceeded() 
	{
		nativeLoginComplete(true);

	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data) 
	{		

	}
	
	@Override
	public void onPause() 
	{
		if (agsClient != null)
	    {
	        // The service is released only once a client was received, while onResume initializes
	        // it again in every case.
	        AmazonGamesClient.release();
	    }
	}


	@Override
	public void onResume() 
	{
		// Reuses the same callback, so a new ready event replaces agsClient and calls
		// nativeLoginComplete(true) again.
		AmazonGamesClient.initialize(ZufflinActivity.getActivity(), callback, myGameFeatures);		
	}


	@Override
	public void onDestroy() 
	{
		if (agsClient != null)
	    {
			AmazonGamesClient.shutdown();
	    }	
	}


	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		
	}
	
	/**
	 * Implemented in native code; it receives true from onServiceReady and false from
	 * onServiceNotReady.
	 */
	public native void nativeLoginComplete(boolean success);
}
