// Stand-in for TalkingData's game analytics: its servers can't be had here. It logs each event.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "GA.init " + appId + " " + channelId);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "GA.onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "GA.onPause");
	}
}
