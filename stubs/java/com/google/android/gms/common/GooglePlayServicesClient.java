// Stand-in for Google Play services: a client's connection, which fails while a test has set failure.
package com.google.android.gms.common;

import android.os.Bundle;

public abstract class GooglePlayServicesClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static int failure = ConnectionResult.SUCCESS;

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;

	protected GooglePlayServicesClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
	{
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	/**
	 * Calls back before returning, while Google Play services connects asynchronously and calls
	 * back later.
	 */
	public void connect()
	{
		if (failure != ConnectionResult.SUCCESS)
		{
			failedListener.onConnectionFailed(new ConnectionResult(failure));
			return;
		}
		connected = true;
		callbacks.onConnected(null);
	}

	public void disconnect()
	{
		connected = false;
	}

	public void reconnect()
	{
		disconnect();
		connect();
	}

	public boolean isConnected()
	{
		return connected;
	}

	protected void checkConnected()
	{
		if (!connected)
			throw new IllegalStateException("not connected");
	}
}
