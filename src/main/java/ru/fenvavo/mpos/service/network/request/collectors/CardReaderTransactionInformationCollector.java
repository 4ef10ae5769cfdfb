/*
 * Groups a card reader's type, serial number, key and firmware version into four exposed JSON
 * fields, all set once in the constructor. The Type field is a CardReaderType, for which
 * CustomMatcherJson supplies a custom serializer.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReaderTransactionInformationCollector {

	@SerializedName("Type")
	@Expose
	private CardReaderType type;

	@SerializedName("SN")
	@Expose
	private String sn;

	@Expose
	@SerializedName("Key")
	private String key;

	@Expose
	@SerializedName("FirmwareVersion")
	private String firmwareVersion;

	public CardReaderTransactionInformationCollector(CardReaderType type, String sn, String key, String firmwareVersion) {
		this.type = type;
		this.sn = sn;
		this.key = key;
		this.firmwareVersion = firmwareVersion;
	}
}
