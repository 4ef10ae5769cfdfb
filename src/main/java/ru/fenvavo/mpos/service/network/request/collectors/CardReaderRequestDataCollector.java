/*
 * Holds card reader details as exposed JSON fields: ReaderNumber, ReaderKey, ReaderKeyChip,
 * ReaderSN, OTP, FWVersion, ReaderError, RTP and SN. The class is marked with @IgnoreRoot for the
 * project's serializer.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public class CardReaderRequestDataCollector {

	@SerializedName("ReaderNumber")
	@Expose
	protected String readerNumber;

	@SerializedName("ReaderKey")
	@Expose
	protected String readerKey;

	@SerializedName("ReaderKeyChip")
	@Expose
	protected String readerKeyChip;

	@SerializedName("ReaderSN")
	@Expose
	protected String readerSerialNumber;

	@SerializedName("OTP")
	@Expose
	protected String code;

	@SerializedName("FWVersion")
	@Expose
	protected String firmwareVersion;

	@SerializedName("ReaderError")
	@Expose
	protected String readerError;

	@SerializedName("RTP")
	@Expose
	protected String readerType;

	@SerializedName("SN")
	@Expose
	protected String serialNumber;

	/**
	 * Fills seven fields from its arguments and sets readerType (RTP) and serialNumber (SN) to
	 * null. Those two stay null unless a subclass assigns them through the protected fields. Note
	 * that ReaderSN and SN are separate keys backed by separate fields.
	 */
	public CardReaderRequestDataCollector(String readerNumber, String readerKey, String readerKeyChip, String readerSerialNumber, String code, String firmwareVersion, String readerError) {
		this.readerNumber = readerNumber;
		this.readerKey = readerKey;
		this.readerKeyChip = readerKeyChip;
		this.readerSerialNumber = readerSerialNumber;
		this.code = code;
		this.firmwareVersion = firmwareVersion;
		this.readerError = readerError;
		this.readerType = null;
		this.serialNumber = null;
	}
}
