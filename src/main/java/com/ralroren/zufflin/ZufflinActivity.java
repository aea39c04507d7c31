/*
 * Hosts the app and forwards its lifecycle callbacks and activity results to registered listeners,
 * always after the framework's own handling through super. The static block loads the native
 * library when the class is first used. onCreate stores the latest instance in a static field for
 * code that has no activity at hand.
 */
package com.ralroren.zufflin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ZufflinActivity extends Activity
{
	/**
	 * The most recently created instance; null until onCreate runs, and not cleared on destroy.
	 */
	private static ZufflinActivity activity;

	/**
	 * Listeners are called in the order they were added; a listener added twice is called twice,
	 * and remove drops only one occurrence.
	 */
	private final ArrayList<ZufflinActivityListener> listeners = new ArrayList<ZufflinActivityListener>();

	static
	{
		System.loadLibrary("zufflin");
	}

	public static ZufflinActivity getActivity()
	{
		return activity;
	}

	public void addActivityListener(ZufflinActivityListener listener)
	{
		listeners.add(listener);
	}

	public void removeActivityListener(ZufflinActivityListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data)
	{
		super.onActivityResult(request, response, data);
		for (ZufflinActivityListener listener : listeners)
			listener.onActivityResult(request, response, data);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (ZufflinActivityListener listener : listeners)
			listener.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (ZufflinActivityListener listener : listeners)
			listener.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (ZufflinActivityListener listener : listeners)
			listener.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		for (ZufflinActivityListener listener : listeners)
			listener.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		for (ZufflinActivityListener listener : listeners)
			listener.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		for (ZufflinActivityListener listener : listeners)
			listener.onSaveInstanceState(outState);
	}
}
