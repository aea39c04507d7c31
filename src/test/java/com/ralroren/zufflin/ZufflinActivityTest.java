package com.ralroren.zufflin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ZufflinActivityTest extends EngineTestBase
{
	@Test
	public void handsCallbacksAndResultsToListeners()
	{
		List<String> calls = new ArrayList<String>();
		ZufflinActivity activity = controller.get();
		activity.addActivityListener((ZufflinActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ZufflinActivityListener.class }, (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : " " + args[0]))));
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		controller.pause().resume().stop();
		assertEquals(List.of("onActivityResult 7", "onPause", "onResume", "onStop"), calls);
	}
}
