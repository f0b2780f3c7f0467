// Stand-in for TalkingData's game analytics: its servers can't be had here. It logs each event.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i(TalkingDataGA.TAG, "VirtualCurrency.onChargeRequest " + orderId + " " + iapId + " " + currencyAmount
				+ " " + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	/**
	 * No request is kept to match by orderId here, as the real SDK does.
	 */
	public static void onChargeSuccess(String orderId) {
		Log.i(TalkingDataGA.TAG, "VirtualCurrency.onChargeSuccess " + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		Log.i(TalkingDataGA.TAG, "VirtualCurrency.onReward " + virtualCurrencyAmount + " " + reason);
	}
}
