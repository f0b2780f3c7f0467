/*
 * Drives MainActivity's Baidu calls against the BDGameSDK stub and checks the JSON it sends on
 * Xmain/SdkMessageHandler, as well as toasts, the float window and the stub's log. Each test
 * starts a fresh activity and calls methods by name through JobTest.call. It reads messages back
 * in send order, so index 0 is the first message after start, because start itself sends none.
 */
package com.syvozo.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class BaiduJobsTest extends JobTest {

	private static List<String> sdkMessages() {
		return sent("SdkMessageHandler");
	}

	private static JSONObject message(int index) throws Exception {
		return new JSONObject(sdkMessages().get(index));
	}

	/** The float window, if shown: the last view laid over the game's content. */
	private static Button floatView(MainActivity activity) {
		// Returns null only when content has no children. The null check after destroy therefore
		// relies on the float button being the only view added there, and any other last child
		// would fail the cast.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : (Button) content.getChildAt(content.getChildCount() - 1);
	}

	private static void assertLogin(JSONObject login) throws Exception {
		assertEquals("login", login.getString("callbackType"));
		assertEquals(0, login.getInt("code"));
		assertFalse(login.getJSONObject("data").getString("userId").isEmpty());
		assertFalse(login.getJSONObject("data").getString("accessToken").isEmpty());
	}

	@Test
	public void startInitsTheSdk() throws Exception {
		MainActivity activity = start();
		assertTrue(logs("BDGameSDK").contains("getAnnouncementInfo"));
		call(activity, "initBDGameSDK");
		assertEquals("{\"platform\":\"baidu\",\"callbackType\":\"init\",\"code\":0,\"data\":\"init success\"}",
				sdkMessages().get(0));
	}

	/**
	 * With a plain Application, BDGameSDK never got initApplication for this app, so init answers
	 * -10. Start is then expected to toast and finish, and a later login to toast without sending
	 * anything.
	 */
	@Test
	@Config(application = Application.class)
	public void initFailsOutsideSdkApplication() throws Exception {
		MainActivity activity = start();
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		call(activity, "initBDGameSDK");
		assertEquals(-10, message(0).getInt("code"));
		call(activity, "login");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, sdkMessages().size());
	}

	@Test
	public void loginSendsTheUserAndShowsTheFloatWindow() throws Exception {
		MainActivity activity = start();
		call(activity, "login");
		assertLogin(message(0));
		assertEquals("切换帐号", floatView(activity).getText().toString());
	}

	/**
	 * A click signs the stub in under a new uid and fires the change-account listener. That is
	 * expected to yield logout and then a fresh login, as messages 1 and 2.
	 */
	@Test
	public void floatWindowSwitchesAccount() throws Exception {
		MainActivity activity = start();
		call(activity, "login");
		floatView(activity).performClick();
		assertEquals("logout", message(1).getString("callbackType"));
		assertLogin(message(2));
		assertNotEquals(message(0).getJSONObject("data").getString("userId"),
				message(2).getJSONObject("data").getString("userId"));
	}

	/**
	 * With no login, the stub's pay finds no session and calls the session-invalid listener
	 * instead of answering the pay call.
	 */
	@Test
	public void invalidSessionLogsOutThenLogsIn() throws Exception {
		MainActivity activity = start();
		call(activity, "pay", "A1", "gem", "600", "");
		assertEquals("logout", message(0).getString("callbackType"));
		assertEquals("session not found", message(0).getJSONObject("data").getString("msg"));
		assertLogin(message(1));
	}

	/**
	 * The stub always answers -31, so only the failure path is seen, with the msg prefixed and
	 * also toasted. The logged order shows how arguments map: amount 600 becomes 600 cents, ratio
	 * is 1 and cpUid is the signed-in user. An empty amount gives 0 cents.
	 */
	@Test
	public void payHandsTheOrderOnAndSendsItsResult() throws Exception {
		MainActivity activity = start();
		call(activity, "login");
		String uid = message(0).getJSONObject("data").getString("userId");
		call(activity, "pay", "A1", "gem", "600", "x");
		JSONObject paid = message(1);
		assertEquals("userPay", paid.getString("callbackType"));
		assertEquals(-31, paid.getInt("code"));
		assertTrue(paid.getJSONObject("data").getString("msg").startsWith("支付失败："));
		assertEquals(paid.getJSONObject("data").getString("msg"), ShadowToast.getTextOfLatestToast());
		assertTrue(logs("BDGameSDK").contains("pay serial=A1 product=gem cents=600 ratio=1 ext=x cpUid=" + uid));

		call(activity, "pay", "A2", "gem", "", "x");
		assertTrue(logs("BDGameSDK").contains("pay serial=A2 product=gem cents=0 ratio=1 ext=x cpUid=" + uid));
	}

	/**
	 * call takes the first parameterless destroy found walking up from MainActivity, so an
	 * override there is used before the stub activity's finish-only one.
	 */
	@Test
	public void destroyLogsOutAndEndsTheActivity() throws Exception {
		MainActivity activity = start();
		call(activity, "login");
		call(activity, "destroy");
		assertEquals("sdkLogout", message(1).getString("callbackType"));
		assertTrue(activity.isFinishing());
		assertNull(floatView(activity));
	}
}
