/*
 * Checked error holding a string resource id describing a rejected order.
 */
package com.valnelix.hammurabi.error;

public class GameException extends Throwable {
	private int resId;

	public GameException(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
