/*
 * Initializes the Baidu game SDK at application level when the process starts, before any activity
 * is created.
 */
package com.syvozo.baidu;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

/**
 * 这里只是调用下百度游戏SDK的初始化
 */
public class SdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}

}
