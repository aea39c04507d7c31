/*
 * Connects native game code to Google Play Games through a GameHelper for sign-in, achievements
 * and leaderboards. The constructor publishes the instance in singleton, registers for activity
 * lifecycle events and builds the helper. The helper reports back through onSignInSucceeded and
 * onSignInFailed, and from there to nativeLoginComplete. login runs on the UI thread and starts a
 * user sign-in, while logout signs out and calls nativeLogout. The achievement, score and
 * leaderboard methods go through the helper's GamesClient, and a reconnect-required activity
 * result replaces the helper with a fresh one.
 */
package com.ralroren.zufflin.GooglePlay.AchievementSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralroren.zufflin.GooglePlay.GameHelper;
import com.ralroren.zufflin.ZufflinActivity;
import com.ralroren.zufflin.ZufflinActivityListener;
import com.ralroren.zufflin.ZufflinNative;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.plus.PlusClient;

public class AchievementSystemGooglePlay implements GameHelper.GameHelperListener, ZufflinActivityListener
{
	public static AchievementSystemGooglePlay singleton;
	boolean explicitSignOut = false;
	boolean inSignInFlow = false;
	
	
	protected GameHelper mHelper;
	/**
	 * Bit flags from the CLIENT_ constants; the default 0x01 asks for the games client only.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	protected String mDebugTag = "BaseGameActivity";
	protected boolean mDebugLog = false;
	/**
	 * Null unless setRequestedClients was called before the helper was built.
	 */
	private String[] mAdditionalScopes;
	
	/**
     * Constant indicating that the GamesClient should be used.
     */
    public final static int CLIENT_GAMES = 0x01;

    /**
     * Constant indicating that the PlusClient should be used.
     */
    public final static int CLIENT_PLUS = 0x02;

    /**
     * Constant indicating that the AppStateClient should be used.
     */
    public final static int CLIENT_APPSTATE = 0x04;
        
    
    /**
     * Constant indicating that all clients should be used.
     */
    public final static int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS
    		| CLIENT_APPSTATE;

	
	public AchievementSystemGooglePlay()
	{
		singleton = this;
		ZufflinActivity.getActivity().addActivityListener(this);
		initHelper();
	}
	
	/**
	 * Builds a new helper from the current mDebugLog, mDebugTag, mRequestedClients and
	 * mAdditionalScopes, so changes to these fields apply only to helpers built afterwards.
	 */
	void initHelper() 
	{
		
        mHelper = new GameHelper(ZufflinActivity.getActivity());

        if (mDebugLog) 
        {
            mHelper.enableDebugLog(mDebugLog, mDebugTag);
        }
        mHelper.setup(this, mRequestedClients, mAdditionalScopes);
    }
	
	public void destroy()
	{
		singleton = null;
		ZufflinActivity.getActivity().removeActivityListener(this);
	}
	
	public void login()
	{
		Log.v("GOOGLE", "GooglePlay login()");
		// The availability check and the sign-in both run on the UI thread.
		ZufflinActivity.getActivity().runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				//Check if Google service is available first
				int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ZufflinActivity.getActivity());
				// Each status is only logged; sign-in is started whatever the result.
				if(status == ConnectionResult.SUCCESS)
				{
					Log.v("GOOGLE", "SUCCESS");
				}
				else if(status == ConnectionResult.SERVICE_MISSING)
				{
					Log.v("GOOGLE", "SERVICE_MISSING");
				}
				else if(status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
				{
					Log.v("GOOGLE", "SERVICE_VERSION_UPDATE_REQUIRED");
				}
				else if(status == ConnectionResult.SERVICE_DISABLED)
				{
					Log.v("GOOGLE", "SERVICE_DISABLED");
				}
				else if(status == ConnectionResult.SERVICE_INVALID)
				{
					Log.v("GOOGLE", "SERVICE_INVALID");
				}
				else if(status == ConnectionResult.DATE_INVALID)
				{
					Log.v("GOOGLE", "DATE_INVALID");
				}
				
				Log.v("GOOGLE", "GooglePlay login(): beginUserInitiatedSignIn");
				beginUserInitiatedSignIn();
			}
		});
		
	}
	
	public void logout()
	{
		signOut();
	}
	
    public void setAchievementComplete(String apiName)
    {
    	mHelper.getGamesClient().unlockAchievement(apiName);
    }
    
    public void setScore(String apiName, float score)
    {
    	// The cast truncates toward zero, so a score of 12.9 is submitted as 12.
    	mHelper.getGamesClient().submitScore(apiName, (long)score);
    }
	
	public void showAchievementsInterface()
	{
		Log.v("GOOGLE", "showAchievementsInterface");
		ZufflinActivity.getActivity().startActivityForResult( mHelper.getGamesClient().getAchievementsIntent(), 0);
	}
	
	public void showAchievementsInterface(String code)
	{
		Log.v("GOOGLE", "showAchievementsInterface - Leaderboard");
		// An empty code opens the list of all leaderboards; any other code opens that one board.
		if(code.isEmpty())
		{
			ZufflinActivity.getActivity().startActivityForResult( mHelper.getGamesClient().getAllLeaderboardsIntent(), 0);
		}
		else
		{
			ZufflinActivity.getActivity().startActivityForResult( mHelper.getGamesClient().getLeaderboardIntent(code), 0);
		}
	}

	/**
	 * Requests the given leaderboard per the stated query parameters, calls ZufflinNative.leaderboardScoreReceived in turn.
	 */
	public void requestLeaderboard(String leaderboardName,int playerScope,int timeScope, int min, int max)
	{
		// Without a connection the method returns quietly, and native code gets no scores.
		if (!mHelper.getGamesClient().isConnected())
			return;

		// 0 maps to the public collection and 1 to the social one; any other value is passed on
		// unchanged.
		switch(playerScope)
		{
			case 0://global
				playerScope = LeaderboardVariant.COLLECTION_PUBLIC;
				break;
			
			case 1://social
				playerScope = LeaderboardVariant.COLLECTION_SOCIAL;
				break;

			default:
				break;
		}
		// 0, 1 and 2 map to daily, weekly and all-time; any other value is passed on unchanged.
		switch(timeScope)
		{
			case 0:
				timeScope = LeaderboardVariant.TIME_SPAN_DAILY;
				break;
				
			case 1:
				timeScope = LeaderboardVariant.TIME_SPAN_WEEKLY;
				break;
			case 2:
				timeScope = LeaderboardVariant.TIME_SPAN_ALL_TIME;
				break;

			default:
				break;
		}
		

		// max is passed as the number of top scores to load, and the results arrive later in the
		// listener.
		mHelper.getGamesClient().loadTopScores(
				new OnLeaderboardScoresLoadedListener()
				{
					@Override
					public void onLeaderboardScoresLoaded(int status,	Leaderboard leaderboard, LeaderboardScoreBuffer page)
					{
						String ourId = mHelper.getGamesClient().getCurrentPlayerId();
						LeaderboardScore lbscore;
						String name;
						long score;
						boolean bIsUs;
						int rank;
						for(int i=0;i<page.getCount();i++)
						{
							lbscore = page.get(i);
							rank = i+1; // position within the loaded page
							name = lbscore.getScoreHolderDisplayName();
							score = lbscore.getRawScore();
							// Compares the score holder with the player who is currently signed
							// in.
							bIsUs = ourId.equals(lbscore.getScoreHolder().getPlayerId());

							// The last argument is 0 for the player's own score and 1 for anyone
							// else's.
							ZufflinNative.leaderboardScoreReceived(leaderboard.getLeaderboardId(), rank,name, score, bIsUs ? 0 : 1);
						}
						// Closing the buffer releases the loaded scores once every entry has been
						// reported.
						page.close();
					}
				},leaderboardName,timeScope,playerScope,max);
	}
	
	/**
     * Specifies which clients this
     * Activity will use.
     *
     * @param requestedClients A combination of the flags CLIENT_GAMES,
     * CLIENT_PLUS and CLIENT_APPSTATE, or CLIENT_ALL to request all available clients.
     * @param additionalScopes A variadic set of scopes to request access to.
     */
    protected void setRequestedClients(int requestedClients, String... additionalScopes) 
    {
        // The constructor has already built the helper, so these values take effect only when
        // initHelper runs again, as in the reconnect path of onActivityResult.
        mRequestedClients = requestedClients;
        this.mAdditionalScopes = additionalScopes;
    }

    /**
     * Called when the activity is started; forwards to the helper.
     */
    public void onStart() 
    {
    	             
        mHelper.onStart(ZufflinActivity.getActivity());
    
    }

    /**
     * Called when the activity is stopped; forwards to the helper.
     */
    public void onStop()
    {
        mHelper.onStop();
    }

    /**
     * Called when an activity you launched exits,
     * giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     */
    public void onActivityResult(int request, int response, Intent data) 
    {
    	Log.v("GOOGLE", "onActivityResult");
    	// A canceled sign-in resolution is reported to native code as a logout.
    	if(response == Activity.RESULT_CANCELED && request == GameHelper.RC_RESOLVE)
    		nativeLogout();
    	
    	// The old helper is disconnected and dropped, and a new one is built with auto sign-in
    	// turned off before it starts, so the player must sign in again. Native code then gets a
    	// failed login followed by a logout.
    	if(response==GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
    	{
    		// Recreate the helper and require a fresh sign-in
    		mHelper.disconnect();
    	    mHelper = null;
    	    initHelper();
    	    mHelper.setAutoSignIn(false);
    	    mHelper.onStart(ZufflinActivity.getActivity());
    	    nativeLoginComplete(false);
    	    nativeLogout();
    	}
    	else
    	{
    		// Every other result is passed to the helper unchanged.
    		mHelper.onActivityResult(request, response, data);
    	}
	}



    protected GamesClient getGamesClient() 
    {
        return mHelper.getGamesClient();
    }

    protected AppStateClient getAppStateClient() 
    {
    
        return mHelper.getAppStateClient();
    }

    protected PlusClient getPlusClient()
    {
    
        return mHelper.getPlusClient();
    }

    public boolean isSignedIn()
    {
    	return mHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() 
    {
    	// Exceptions from the helper are printed and swallowed, so this method itself sends no
    	// login report to native code.
    	try
    	{
    		Log.v("GOOGLE", "GooglePlay beginUserInitiatedSignIn()");
        	mHelper.beginUserInitiatedSignIn();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    }

    protected void signOut() 
    {
    	Log.v("GOOGLE", "signOut called");
        // Native code is told of the logout right after the helper signs out.
        mHelper.signOut();
        nativeLogout();
    }

    protected void showAlert(String title, String message) 
    {
        mHelper.showAlert(title, message);
    }

    protected void showAlert(String message) 
    {
        mHelper.showAlert(message);
    }

    protected void enableDebugLog(boolean enabled, String tag) 
    {
        mDebugLog = enabled;
        mDebugTag = tag;
        // Stores the settings for helpers built later and applies them at once to the current
        // helper if there is one.
        if (mHelper != null) 
        {
            mHelper.enableDebugLog(enabled, tag);
        }
    }

    
    protected String getInvitationId() 
    {
        return mHelper.getInvitationId();
    }

    protected void reconnectClients(int whichClients)
    {
 
        mHelper.reconnectClients(whichClients);
    }

    protected String getScopes() 
    {
        return mHelper.getScopes();
    }

    
    protected String[] getScopesArray() 
    {
        return mHelper.getScopesArray();
    }

    protected boolean hasSignInError()
    {
    	Log.v("GOOGLE", "hasSignInError");
        return mHelper.hasSignInError();
    }
    

    protected GameHelper.SignInFailureReason getSignInError() 
    {
    	Log.v("GOOGLE", "getSignInError");
        return mHelper.getSignInError();
    }
    
	/**
	 * Listener callback registered through setup; it reports a failed login to native code.
	 */
	public void onSignInFailed() 
	{
		Log.v("GOOGLE", "onSignInFailed");
		nativeLoginComplete(false);
	}

	public void onSignInSucceeded() 
	{
		Log.v("GOOGLE", "onSignInSucceeded");
		nativeLoginComplete(true);
	}
	
	@Override
	public void onPause() 
	{
		
	}


	@Override
	public void onResume() 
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
	
	public native void nativeLogout();
	public native void nativeLoginComplete(boolean success);
}
