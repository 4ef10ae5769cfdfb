/*
 * Wraps a request body string sent under the JSON key "EncryptedRequest", together with the device
 * token.
 */
package ru.fenvavo.mpos.service.network.ciphering;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.network.Mappable;

public class CryptoRequest implements Mappable {

	@SerializedName("EncryptedRequest")
	@Expose
	private String requestBody;

	@SerializedName("DeviceToken")
	@Expose
	private String deviceToken;

	public CryptoRequest(String requestBody) {
		this.requestBody = requestBody;
		// The token is read from the shared security holder once, here, so a later change in the
		// holder does not reach this object.
		deviceToken = DataHolder.getInstance().getSecurityDataHolder().getDeviceToken();
	}

}
