// Stand-in for TalkingData's ad tracking: its servers can't be had here. It logs each event.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
	private static final String TAG = "TalkingData";

	/**
	 * The context is ignored here, while the real SDK needs it to start.
	 */
	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "AppCpa.init " + appId + " " + channelId);
	}

	public static void onLogin(String userId) {
		Log.i(TAG, "AppCpa.onLogin " + userId);
	}

	public static void onRegister(String userId) {
		Log.i(TAG, "AppCpa.onRegister " + userId);
	}

	public static void onCreateRole(String userInfo) {
		Log.i(TAG, "AppCpa.onCreateRole " + userInfo);
	}

	public static void onPay(String userId, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "AppCpa.onPay " + userId + " " + orderId + " " + amount + " " + currencyType + " " + payType);
	}
}
