// Stand-in for Unity's player activity: the engine is a host, not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {

	/** The game's script calls this to quit. */
	public void destroy() {
		finish();
	}
}
