/*
 * Asks for the connected device's info and turns the outcome into one of three message codes for
 * MeActivity.uiHandler. With no device it opens NoConnectHintActivity instead. An old vPod
 * firmware gives code 2, a failed MAC login gives code 1, and success sets MeActivity.menuShown
 * and gives code 0.
 */
package com.elrolia.ui;

final class CheckConnectionRunnable implements Runnable {
	final MeActivity activity;

	CheckConnectionRunnable(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MeActivity.player = this.activity.util.getProductInfo();
		if (null == MeActivity.player) {
			this.activity.openActivityClearTop(NoConnectHintActivity.class);
		} else {
			String tempVersion = MeActivity.player.getSerial();
			int versionInt = 0;
			// The first three dot-separated parts are weighted as hundreds, tens and units, so
			// "1.0.7" becomes 107 and "1.1" becomes 110. A null or empty version leaves 0.
			if (null != tempVersion && !tempVersion.equals("")) {
				versionInt = versionNumber(tempVersion);
			}
			// Example: brand "vPod" with version "1.0.7" gives 107, which is not above 107, so
			// code 2 is sent and the MAC login is never tried.
			if (MeActivity.player.getBrand().contains("vPod") && versionInt <= 107) {
				MeActivity.uiHandler.sendEmptyMessage(2);
			} else if (0 != this.activity.util.loginByMac(this.activity.getMacAddress2())) {
				MeActivity.uiHandler.sendEmptyMessage(1);
			} else {
				MeActivity.menuShown = true;
				MeActivity.uiHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Non-digits in each part are dropped and a missing part counts as 0, so "1.0.7b" gives 107. A
	 * fourth part is ignored, and a part above 9 is not capped: "10.0.0" gives 1000.
	 */
	static int versionNumber(String version) {
		String[] parts = version.split("\\.");
		int value = 0;
		for (int i = 0; i < 3; i++) {
			String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
			value = value * 10 + (digits.isEmpty() ? 0 : Integer.parseInt(digits));
		}
		return value;
	}
}
