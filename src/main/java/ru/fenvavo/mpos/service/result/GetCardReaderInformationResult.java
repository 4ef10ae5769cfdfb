/*
 * Result holding a card reader's serial number and a name-to-version map. It extends Result as a
 * raw type and stores the map reference it is given.
 */
package ru.fenvavo.mpos.service.result;

import java.util.Map;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetCardReaderInformationResult extends Result {

	private String serialNumber;

	private Map<String, String> versions;

	public GetCardReaderInformationResult(ResultType resultType, String serialNumber, Map<String, String> versions) {
		super(resultType);
		this.serialNumber = serialNumber;
		this.versions = versions;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public Map<String, String> getVersions() {
		return versions;
	}

	/**
	 * Formats both fields, e.g. "SerialNumber: 123, Versions: {fw=1.0}", and a null field prints
	 * as "null".
	 */
	@Override
	public String toString() {
		return String.format("SerialNumber: %s, Versions: %s", this.serialNumber, this.versions);
	}

}
