/*
 * Checks MainActivity's push, local-notification, QQ-group and date calls, reading results from
 * Xmain messages, the XGPush stub's log and the intents Robolectric saw started.
 */
package com.syvozo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushJobsTest extends JobTest {

	/** Date, hour and minute of now plus the given seconds, as a local notification holds them. */
	private static String at(int seconds) {
		// Quoted parts print as text, giving a string like date=... hour=14 min=09, the same as
		// the tail of XGLocalMessage.toString. The 1000L keeps the multiplication in long.
		return new SimpleDateFormat("'date='yyyyMMdd' hour='HH' min='mm")
				.format(new Date(System.currentTimeMillis() + seconds * 1000L));
	}

	@Test
	public void registerPushSendsTheAccountResult() throws Exception {
		MainActivity activity = start();
		call(activity, "registerPush", "player1");
		call(activity, "registerPush", "player1");
		call(activity, "registerPush", "");
		List<String> sent = sent("AndroidMessage");
		// The repeated account yields the same token because the stub keeps its first one. The
		// empty account goes to onFail, so a failure line of the form 1##code#msg is expected.
		assertTrue(sent.get(0).matches("0#\\w+#0"));
		assertEquals(sent.get(0), sent.get(1));
		assertTrue(sent.get(2).matches("1##-\\d+#.+"));
	}

	@Test
	public void notificationsAreReplacedOrCleared() throws Exception {
		MainActivity activity = start();
		// A minute may turn during the call, so each expected time is taken before and after the
		// call, and either one passes.
		String[] before = { at(60), at(3600) };
		call(activity, "startNotification", "1#60#Dinner is ready|2#3600#The boss is back|");
		String[] after = { at(60), at(3600) };
		call(activity, "closeNotification");

		List<String> log = logs("XGPush");
		// A removed 0 clear logged before the two adds shows that startNotification is expected to
		// clear first. Entry 0 is not checked.
		assertEquals(5, log.size());
		assertEquals("clearLocalNotifications removed 0", log.get(1));
		String[] contents = { "Dinner is ready", "The boss is back" };
		for (int i = 0; i < 2; i++) {
			String prefix = "addLocalNotification type=1 title=乐土 content=" + contents[i] + " ";
			assertTrue(log.get(2 + i), Arrays.asList(prefix + before[i], prefix + after[i]).contains(log.get(2 + i)));
		}
		assertEquals("clearLocalNotifications removed 2", log.get(4));
	}

	@Test
	public void joinQQGroupOpensTheUrlOrSaysNo() throws Exception {
		MainActivity activity = start();
		String url = "mqqopensdkapi://bizAgent/qm/qr?url=group";
		call(activity, "joinQQGroup", url);
		assertEquals(Uri.parse(url), shadowOf(activity).getNextStartedActivity().getData());

		// With checkActivities on, an intent that nothing resolves makes startActivity throw, and
		// joinQQGroup is expected to answer that with NO.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		call(activity, "joinQQGroup", url);
		assertEquals(Arrays.asList("YES", "NO"), sent("JoinQQGroup"));
	}

	@Test
	public void getDateIsToday() throws Exception {
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), call(null, "getDate"));
	}
}
