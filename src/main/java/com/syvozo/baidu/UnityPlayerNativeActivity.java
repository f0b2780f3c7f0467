package com.syvozo.baidu;

/**
 * Unity's player activity under its older name.
 */
public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerActivity {
}
