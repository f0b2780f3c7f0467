// Stand-in for TalkingData's game analytics: its servers can't be had here. It logs each event.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "Account.setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	/**
	 * Nothing is kept on the account here, while the real SDK reports these values.
	 */
	public void setGameServer(String gameServer) {
		Log.i(TalkingDataGA.TAG, "Account " + accountId + " gameServer " + gameServer);
	}

	public void setAccountName(String accountName) {
		Log.i(TalkingDataGA.TAG, "Account " + accountId + " accountName " + accountName);
	}

	public void setLevel(int level) {
		Log.i(TalkingDataGA.TAG, "Account " + accountId + " level " + level);
	}
}
