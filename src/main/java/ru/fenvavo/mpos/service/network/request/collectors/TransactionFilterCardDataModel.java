/*
 * Immutable card data that TransactionFiltersModel nests under CardData. It holds the reader
 * serial number and type, the track, the TLV and the KSN as strings under their JSON keys.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class TransactionFilterCardDataModel implements Mappable {

	@SerializedName("SN")
	@Expose
	private final String serialNumber;

	@SerializedName("Type")
	@Expose
	private final String readerType;

	@SerializedName("Track")
	@Expose
	private final String encryptedTrack;

	@SerializedName("TLV")
	@Expose
	private final String tlv;

	@SerializedName("KSN")
	@Expose
	private final String ksn;

	/**
	 * Null arguments stay null, and every value is stored exactly as given with no encoding done
	 * here.
	 */
	public TransactionFilterCardDataModel(String serialNumber, String readerType,
		String encryptedTrack, String tlv, String ksn) {
		this.serialNumber = serialNumber;
		this.readerType = readerType;
		this.encryptedTrack = encryptedTrack;
		this.tlv = tlv;
		this.ksn = ksn;
	}
}
