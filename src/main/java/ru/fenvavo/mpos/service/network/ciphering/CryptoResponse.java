/*
 * Holds the string found under the JSON key "EncryptedResponse" and returns it unchanged from
 * getRequestBody.
 */
package ru.fenvavo.mpos.service.network.ciphering;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class CryptoResponse implements Mappable {

	@SerializedName("EncryptedResponse")
	@Expose
	private String requestBody;

	public String getRequestBody() {
		return requestBody;
	}
}
