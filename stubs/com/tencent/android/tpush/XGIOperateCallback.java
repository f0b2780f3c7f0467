// Stand-in for XG push: its servers can't be had here, so this is not the real SDK.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int flag, String msg);
}
