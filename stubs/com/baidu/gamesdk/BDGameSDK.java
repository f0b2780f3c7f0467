// Stand-in for the Baidu game SDK, a sign-in and billing service whose servers can't be had here.
// It keeps one session in memory, shows its float window as a plain button and never takes payment.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static final String FLOAT_VIEW = "BDGameSDK.floatView";

	private static Application readied;
	private static boolean inited;
	private static int lastUser;
	private static String uid, accessToken;
	private static IResponse<Void> changeAccountListener, sessionInvalidListener;

	public static void initApplication(Application application) {
		Log.i(TAG, "initApplication " + application);
		readied = application;
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.i(TAG, "init appId=" + setting.appId + " appKey=" + setting.appKey + " domain=" + setting.domain
				+ " orientation=" + setting.orientation);
		inited = readied != null && readied == activity.getApplication();
		uid = accessToken = null;
		if (inited) {
			response.onResponse(0, "init success", null);
		} else {
			response.onResponse(-10, "initApplication was not called for this application", null);
		}
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "getAnnouncementInfo");
	}

	public static void login(IResponse<Void> response) {
		Log.i(TAG, "login");
		if (!inited) {
			response.onResponse(-21, "SDK not initialized", null);
			return;
		}
		signIn();
		response.onResponse(0, "login success", null);
	}

	private static void signIn() {
		uid = Integer.toString(++lastUser);
		accessToken = UUID.randomUUID().toString();
		Log.i(TAG, "signed in as " + uid);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
		if (activity.getWindow().getDecorView().findViewWithTag(FLOAT_VIEW) != null) {
			return;
		}
		Button button = new Button(activity);
		button.setTag(FLOAT_VIEW);
		button.setText("切换帐号");
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(0x2D, 0x6C, 0xDF));
		button.setOnClickListener(v -> {
			signIn();
			if (changeAccountListener != null) {
				changeAccountListener.onResponse(0, "account changed", null);
			}
		});
		activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
	}

	public static void closeFloatView(Activity activity) {
		View view = activity.getWindow().getDecorView().findViewWithTag(FLOAT_VIEW);
		if (view != null) {
			Log.i(TAG, "closeFloatView");
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void pay(PayOrderInfo order, String hint, IResponse<PayOrderInfo> response) {
		if (uid == null) {
			Log.i(TAG, "pay with no session");
			if (sessionInvalidListener != null) {
				sessionInvalidListener.onResponse(0, "session not found", null);
			}
			return;
		}
		Log.i(TAG, "pay " + order);
		// Baidu's SDK shows its payment screen and reports the outcome later, but this stub
		// answers at once with -31 and the order.
		response.onResponse(-31, "payment not completed", order);
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		Log.i(TAG, "gameExit");
		uid = accessToken = null;
		listener.onGameExit();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
