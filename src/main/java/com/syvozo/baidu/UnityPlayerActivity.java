/*
 * An empty subclass of UnityPlayerNativeActivity that adds no behavior of its own.
 */
package com.syvozo.baidu;

public class UnityPlayerActivity extends UnityPlayerNativeActivity{
}
