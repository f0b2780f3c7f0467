/*
 * Checks that the app runs as SdkApplication with this package and no action bar. Each start sends
 * the accelerometer-rotation setting on Xmain/rotationScreenMessage: 0 before the setting is
 * turned on, 1 after.
 */
package com.syvozo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends JobTest {

	@Test
	public void startSendsTheRotationSetting() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);
		MainActivity activity = start();
		assertEquals("com.syvozo.baidu", activity.getPackageName());
		assertNull(activity.getActionBar());

		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		start();
		assertEquals(Arrays.asList("0", "1"), sent("rotationScreenMessage"));
	}
}
