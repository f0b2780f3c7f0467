// Stand-in for Unity's UnityPlayer: the engine is a host, not rebuilt here. It logs what it hands the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/**
	 * Unity delivers this to the named GameObject's method, but this stub only logs it under the
	 * tag Unity.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "/" + methodName + ": " + message);
	}
}
