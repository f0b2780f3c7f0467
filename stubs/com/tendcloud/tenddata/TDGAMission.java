// Stand-in for TalkingData's game analytics: its servers can't be had here. It logs each event.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {

	public static void onBegin(String missionId) {
		Log.i(TalkingDataGA.TAG, "Mission.onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i(TalkingDataGA.TAG, "Mission.onCompleted " + missionId);
	}
}
