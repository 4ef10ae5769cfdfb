/*
 * Pairs each error category with a numeric string code and a display type name, and looks a
 * category up by either one. Any lookup that matches nothing, including a null argument, falls
 * back to UNKNOWN, whose code is "-1".
 */
package ru.fenvavo.aisino_common.errors;

public enum ErrorType {

	UNKNOWN("-1","Unknown"),
	CONNECT("0","Connect"),
	LOAD_PUBLIC_KEY("1","LoadPublicKey"),
	LOAD_AID("2","LoadAid"),
	LOAD_KEYS("3","LoadKeys"),
	PAYMENT("4","Payment"),
	COMPLETE_TRANSACTION("5","CompleteTransaction"),
	GET_TLV("6","GetTlv"),
	GET_VERSION("7","GetVersion"),
	GET_KSN("8","GetKsn"),
	READ_CARD("9","ReadCard"),
	UNSUPPORTED_OPERATION("10","Unsupported operation"),
	GET_SERIAL_NUMBER("11","GetSerialNumber"),
	LOAD_DES_MASTER_KEY("12","LoadDesMasterKey"),
	LOAD_DES_DATA_KEY("13","LoadDesDataKey"),
	WRITE_BDK_AND_KSN("14","WriteBdkAndKsn"),
	WRITE_DUKPT_KEY("15","WriteDukpt"),
	UPDATE_FIRMWARE_KEY("16","UpdateFirmware"),
	SCAN_BAR_CODE("17","ScanBarCode"),
	MAC_DATA("18","MacData"),
	ENCRYPT_BY_SESSION_DATA_KEY("19","EncryptBySessionDataKey"),
	CHECK_KCV("20","CheckKcv");

	private String code;
	private String type;

	ErrorType(String code, String type) {
		this.code = code;
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	/**
	 * Compares the code string exactly, so "4" gives PAYMENT, while "04" or " 4" gives UNKNOWN.
	 */
	public static ErrorType getByCode(String code) {
		if (code == null) {
			return UNKNOWN;
		}
		for(ErrorType item : values()) {
			if (item.getCode().equals(code)) {
				return item;
			}
		}
		return UNKNOWN;
	}

	/**
	 * Matches against the type text, not the constant name, so "WriteDukpt" gives WRITE_DUKPT_KEY,
	 * while "WRITE_DUKPT_KEY" gives UNKNOWN.
	 */
	public static ErrorType getByName(String type) {
		if (type == null) {
			return UNKNOWN;
		}
		for(ErrorType item : values()) {
			if (item.getType().equals(type)) {
				return item;
			}
		}
		return UNKNOWN;
	}

}
