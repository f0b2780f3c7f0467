// Stand-in for the Baidu game SDK: its servers can't be had here, so this is not the real SDK.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
