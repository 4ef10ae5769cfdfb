package ru.quaralix.paygate.sbp.abrussia.fid;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

/**
 * Subfield "c" of field "a", the common subfield that closes the subfield list after "&b". It
 * carries key=value entries separated by 0x10 and closed by '#', like SFID_b; the requests send it
 * with the protocol version of the subfields.
 */
public class SFID_C extends TPTP_BasicFID {

	private String protocolVersion;

	public SFID_C() {
		super();
		setName("c");
		protocolVersion = "01";
	}

	@Override
	public String toString() {
		String value = "&c" + "protocolVersion=" + protocolVersion + "#";
		QuaralixLogger.writeLogMessage("toString SFID_C = " + value);
		return value;
	}
}
