/*
 * Base for engine tests: starts a ZufflinActivity under Robolectric before each test and reads
 * back logged messages by tag, with assertEngine comparing the whole ZufflinEngine log in order.
 */
package com.ralroren.zufflin;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase
{
	protected ActivityController<ZufflinActivity> controller;

	@Before
	public void startActivity()
	{
		// setup() drives the activity through create, start and resume, so systems built in a test
		// see a running activity.
		controller = Robolectric.buildActivity(ZufflinActivity.class).setup();
	}

	protected static List<String> logs(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	protected static void assertEngine(String... lines)
	{
		assertEquals(List.of(lines), logs("ZufflinEngine"));
	}
}
