/*
 * Manages sign-in to Google Play services for an activity by connecting a set of clients one at a
 * time and reporting the outcome to a listener. setup picks the clients from bit flags and gives
 * each one the combined scopes. connect starts the first unconnected client, and each onConnected
 * calls connect again until none remain; at that point the listener hears of success. A failed
 * connection either opens the service's resolution activity, whose answer returns through
 * onActivityResult, or records a SignInFailureReason and reports failure. mUserInitiated chooses
 * between those two paths, and mAutoSignIn decides whether onStart connects at all.
 */
package com.ralroren.zufflin.GooglePlay;

import static com.ralroren.zufflin.GooglePlay.AchievementSystem.AchievementSystemGooglePlay.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameHelper implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * Pairs the service's error code with the result code of the resolution activity, or with
	 * NO_ACTIVITY_RESULT_CODE when no such activity ran.
	 */
	public record SignInFailureReason(int serviceErrorCode, int activityResultCode)
	{
		public static final int NO_ACTIVITY_RESULT_CODE = -100;
	}

	/**
	 * Request code for the resolution activity; onActivityResult ignores every other code.
	 */
	public static final int RC_RESOLVE = 9001;

	Activity mActivity;
	GameHelperListener mListener;
	/**
	 * Keyed by client flag. Insertion order is kept, so clients connect in the order setup adds
	 * them: games, then plus, then app state.
	 */
	Map<Integer, GooglePlayServicesClient> mClients = new LinkedHashMap<Integer, GooglePlayServicesClient>();
	ArrayList<String> mScopes = new ArrayList<String>();
	boolean mAutoSignIn = true;
	/**
	 * Set only by beginUserInitiatedSignIn and cleared when sign-in ends either way; a failure may
	 * open a resolution activity only while it is true.
	 */
	boolean mUserInitiated = false;
	ConnectionResult mConnectionResult;
	SignInFailureReason mSignInError;
	String mInvitationId;
	String mDebugTag;

	public GameHelper(Activity activity)
	{
		mActivity = activity;
	}

	/**
	 * connect calls mListener, which is set only here. All scopes are gathered before any client
	 * is built, so every client gets the full list; for example, games plus app state with one
	 * extra scope gives each client three scopes. A null additionalScopes adds nothing.
	 */
	public void setup(GameHelperListener listener, int clientsToUse, String... additionalScopes)
	{
		mListener = listener;
		if ((clientsToUse & CLIENT_GAMES) != 0)
			mScopes.add(Scopes.GAMES);
		if ((clientsToUse & CLIENT_PLUS) != 0)
			mScopes.add(Scopes.PLUS_LOGIN);
		if ((clientsToUse & CLIENT_APPSTATE) != 0)
			mScopes.add(Scopes.APP_STATE);
		if (additionalScopes != null)
			Collections.addAll(mScopes, additionalScopes);
		String[] scopes = getScopesArray();
		if ((clientsToUse & CLIENT_GAMES) != 0)
			mClients.put(CLIENT_GAMES, new GamesClient(mActivity, this, this, scopes));
		if ((clientsToUse & CLIENT_PLUS) != 0)
			mClients.put(CLIENT_PLUS, new PlusClient(mActivity, this, this, scopes));
		if ((clientsToUse & CLIENT_APPSTATE) != 0)
			mClients.put(CLIENT_APPSTATE, new AppStateClient(mActivity, this, this, scopes));
	}

	public String getScopes()
	{
		return String.join(" ", mScopes);
	}

	public String[] getScopesArray()
	{
		return mScopes.toArray(new String[0]);
	}

	public GamesClient getGamesClient()
	{
		// Null when setup was not asked for the games client.
		return (GamesClient) mClients.get(CLIENT_GAMES);
	}

	public PlusClient getPlusClient()
	{
		return (PlusClient) mClients.get(CLIENT_PLUS);
	}

	public AppStateClient getAppStateClient()
	{
		return (AppStateClient) mClients.get(CLIENT_APPSTATE);
	}

	public void enableDebugLog(boolean enabled, String tag)
	{
		mDebugTag = enabled ? tag : null;
	}

	void debugLog(String message)
	{
		if (mDebugTag != null)
			Log.d(mDebugTag, message);
	}

	public void setAutoSignIn(boolean autoSignIn)
	{
		mAutoSignIn = autoSignIn;
	}

	public void onStart(Activity activity)
	{
		mActivity = activity;
		if (mAutoSignIn)
			connect();
	}

	public void onStop()
	{
		disconnect();
	}

	public void disconnect()
	{
		mClients.values().forEach(GooglePlayServicesClient::disconnect);
	}

	GooglePlayServicesClient nextUnconnectedClient()
	{
		// Returns the first client in insertion order that is not connected, or null when all are
		// connected.
		return mClients.values().stream().filter(client -> !client.isConnected()).findFirst().orElse(null);
	}

	public boolean isSignedIn()
	{
		// True when no client is left unconnected, which also holds when setup added no clients.
		return nextUnconnectedClient() == null;
	}

	/**
	 * Connects one client per call; the chain continues from onConnected, so each client's
	 * connection triggers the next. Only after the last one does it clear the user flag and the
	 * previous error and report success.
	 */
	void connect()
	{
		GooglePlayServicesClient client = nextUnconnectedClient();
		if (client != null)
		{
			debugLog("connecting " + client.getClass().getSimpleName());
			client.connect();
			return;
		}
		mUserInitiated = false;
		mSignInError = null;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		// A non-null hint replaces the stored invitation ID, with null if the hint lacks the
		// extra; a null hint keeps the earlier ID.
		if (connectionHint != null)
			mInvitationId = connectionHint.getString(GamesClient.EXTRA_INVITATION);
		connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		debugLog("connection failed: " + result.getErrorCode());
		mConnectionResult = result;
		// Only a user-started sign-in with a resolvable error opens the resolution screen; an
		// automatic sign-in goes straight to failure with no activity result.
		if (mUserInitiated && result.hasResolution())
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		else
			failSignIn(SignInFailureReason.NO_ACTIVITY_RESULT_CODE);
	}

	void failSignIn(int activityResultCode)
	{
		mUserInitiated = false;
		// Reads mConnectionResult, so it relies on onConnectionFailed having stored one;
		// onActivityResult reaches it only after a resolution was started from there.
		mSignInError = new SignInFailureReason(mConnectionResult.getErrorCode(), activityResultCode);
		mListener.onSignInFailed();
	}

	public void onActivityResult(int request, int response, Intent data)
	{
		// Results for other request codes belong to other callers.
		if (request != RC_RESOLVE)
			return;
		if (response == Activity.RESULT_OK)
		{
			// Once the user has resolved the problem, connect retries from the first unconnected
			// client.
			connect();
		}
		else
		{
			// A cancelled or failed resolution turns off auto sign-in, so the next onStart does
			// not try again.
			mAutoSignIn = false;
			failSignIn(response);
		}
	}

	public void beginUserInitiatedSignIn()
	{
		mUserInitiated = true;
		connect();
	}

	public void signOut()
	{
		// Signs the games client out only while it is connected, then disconnects every client and
		// turns off auto sign-in, so the next onStart leaves the user signed out.
		GamesClient gamesClient = getGamesClient();
		if (gamesClient != null && gamesClient.isConnected())
			gamesClient.signOut();
		disconnect();
		mAutoSignIn = false;
	}

	public void reconnectClients(int whichClients)
	{
		for (Map.Entry<Integer, GooglePlayServicesClient> entry : mClients.entrySet())
		{
			// Reconnects each client whose flag bit is set in whichClients; bits for clients that
			// setup did not add match nothing.
			if ((whichClients & entry.getKey()) != 0)
				entry.getValue().reconnect();
		}
	}

	public String getInvitationId()
	{
		return mInvitationId;
	}

	public boolean hasSignInError()
	{
		return mSignInError != null;
	}

	public SignInFailureReason getSignInError()
	{
		return mSignInError;
	}

	public void showAlert(String title, String message)
	{
		new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public void showAlert(String message)
	{
		showAlert(null, message);
	}
}
