// Stand-in for XG push, a push service whose servers can't be had here. It registers accounts
// locally and keeps this app's schedule of local notifications in memory.
package com.tencent.android.tpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {
	private static final String TAG = "XGPush";
	private static final List<XGLocalMessage> schedule = new ArrayList<>();
	private static String token;

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		Log.i(TAG, "registerPush account=" + account);
		if (TextUtils.isEmpty(account)) {
			callback.onFail(account, -502, "account is empty");
			return;
		}
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		callback.onSuccess(token, 0);
	}

	/**
	 * XG push posts this as a notification at its time, but this stub only keeps and logs it.
	 */
	public static void addLocalNotification(Context context, XGLocalMessage message) {
		schedule.add(message);
		Log.i(TAG, "addLocalNotification " + message);
	}

	public static void clearLocalNotifications(Context context) {
		Log.i(TAG, "clearLocalNotifications removed " + schedule.size());
		schedule.clear();
	}
}
