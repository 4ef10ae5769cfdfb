package ru.quaralix.paygate.sbp.abrussia.fid;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

/**
 * Field "S", the service field: names the host service a request is for. Every SBP request
 * carries it with the service "SBP".
 */
public class FID_S extends TPTP_BasicFID {

	public static final String SERVICE_SBP = "SBP";

	public FID_S() {
		super();
		setName("S");
		setValue(SERVICE_SBP);
	}

	@Override
	public String toString() {
		String value = new StringBuilder().append((char) 0x1C).append(getName()).append(getValue()).toString();
		QuaralixLogger.writeLogMessage("toString FID_S = " + value);
		return value;
	}
}
