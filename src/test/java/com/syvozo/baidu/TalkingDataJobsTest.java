/*
 * Checks that MainActivity's TalkingData calls reach the AppCpa and game-analytics stubs with the
 * expected arguments, by comparing the whole TalkingData log in call order.
 */
package com.syvozo.baidu;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TalkingDataJobsTest extends JobTest {

	@Test
	public void initTurnsOnLifecycleEvents() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The first pause and resume come before TalkingDataInit and must log no GA lines, while
		// BDGameSDK gets every transition either way.
		controller.pause().resume();
		call(controller.get(), "TalkingDataInit", "huawei");
		controller.pause().resume();
		assertEquals(Arrays.asList("AppCpa.init YOUR_TALKINGDATA_APPCPA_APP_ID huawei",
				"GA.init YOUR_TALKINGDATA_GA_APP_ID huawei", "GA.onPause", "GA.onResume"), logs("TalkingData"));
		// Skips the three BDGameSDK lines logged before setup's first onResume, so anything more
		// logged at start shifts this window.
		assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onPause", "onResume"),
				logs("BDGameSDK").subList(3, 8));
	}

	@Test
	public void playerEvents() throws Exception {
		MainActivity activity = start();
		call(activity, "TalkingDataLogin", "u1");
		call(activity, "TalkingDataRegister", "u2");
		call(activity, "TalkingDataCreateRole", "role3");
		assertEquals(Arrays.asList("AppCpa.onLogin u1", "AppCpa.onRegister u2", "AppCpa.onCreateRole role3"),
				logs("TalkingData"));
	}

	@Test
	public void gameAccountIsBoundOnce() throws Exception {
		MainActivity activity = start();
		// The second call still logs under acc7. The account is therefore expected to be bound
		// once, with later calls only updating server, name and level.
		call(activity, "TalkingDataGAAccount", "s1", "acc7", "Hero", "12");
		call(activity, "TalkingDataGAAccount", "s2", "acc8", "Hero2", "13");
		assertEquals(Arrays.asList("Account.setAccount acc7", "Account acc7 gameServer s1",
				"Account acc7 accountName Hero", "Account acc7 level 12", "Account acc7 gameServer s2",
				"Account acc7 accountName Hero2", "Account acc7 level 13"), logs("TalkingData"));
	}

	@Test
	public void chargesRewardsAndMissions() throws Exception {
		MainActivity activity = start();
		call(activity, "TalkingDataPayRequest", "o1", "gem_pack", "6", "60");
		call(activity, "TalkingDataPay", "u1", "o1", "600", "CNY", "WeChat");
		call(activity, "TalkingDataGAReward", "5", "daily");
		call(activity, "TalkingDataGABegin", "m1");
		call(activity, "TalkingDataGACompleted", "m1");
		// String amounts arrive parsed: 6 and 60 as doubles, 600 as an int. CNY and AliPay are
		// supplied by the activity, and one TalkingDataPay call logs both onPay and
		// onChargeSuccess.
		assertEquals(Arrays.asList("VirtualCurrency.onChargeRequest o1 gem_pack 6.0 CNY 60.0 AliPay",
				"AppCpa.onPay u1 o1 600 CNY WeChat", "VirtualCurrency.onChargeSuccess o1",
				"VirtualCurrency.onReward 5.0 daily", "Mission.onBegin m1", "Mission.onCompleted m1"),
				logs("TalkingData"));
	}
}
