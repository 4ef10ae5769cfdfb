/*
 * Base worker whose operations do nothing: cancelling is a no-op and both QR code methods return
 * false, while the registered callback is kept for subclasses.
 */
package ru.quaralix.paygate.sbp.common;

public class BasicTransactionWorker {
	public void registerCallBack(Callback callback) {
		this.callback = callback;
	}

	public void cancelAsync() {

	}

	public boolean processQRCodeCheckStatus(String qrc_id) {
		return false;
	}

	public boolean processQRCodeRegistration(String payload) {
		return false;
	}

	protected Callback callback;
}
