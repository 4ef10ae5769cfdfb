/*
 * Maps the SoftPay reader's error codes and English descriptions to constants and converts each
 * constant to the shared AllReaderError value through one static switch. The public lookups search
 * all constants by code or by description. They pass the match, or UNKNOWN when there is none, to
 * that switch and return the common value. Each constant also carries a settable extra error text
 * held on the shared constant instance. The constructor takes the code first and the description
 * second.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * ошибки от ридера SoftPay
 */
public enum ErrorEnumSoftPay implements ErrorEnumInterface {

	INITIALIZATION(
		"-1",
		"Initialization error"
	),
	DEVICE_NFC_ABSENT(
		"-2",
		"Device NFC absent"
	),
	LOAD_AID_ERROR(
		"-3",
		"Load AIDs error"
	),
	LOAD_AID_ABSENT_ERROR(
		"-4",
		"Load AIDs is absent error"
	),
	LOAD_INCORRECT_AID_ERROR(
		"-5",
		"Load AIDs is incorrect error"
	),
	CLEAR_AIDS(
		"-6",
		"Clear AIDs error"
	),
	LOAD_PUBLIC_KEYS(
		"-7",
		"Load public keys error"
	),
	LOAD_PUBLIC_KEYS_ABSENT_ERROR(
		"-8",
		"Load public keys is absent error"
	),
	LOAD_INCORRECT_PUBLIC_KEY_ERROR(
		"-9",
		"Load public keys is incorrect error"
	),
	CLEAR_PUBLIC_KEYS(
		"-10",
		"Clear public keys error"
	),
	GET_DEVICE_INFO(
		"-11",
		"Get device info error"
	),
	STOP_READER(
		"-12",
		"Stop reader error"
	),
	WRITE_TERMINAL_KEY_ERROR(
		"-13",
		"Write terminal key error"
	),
	GET_TLV(
		"-14",
		"Get TLV error"
	),
	READ_CARD(
		"-15",
		"Read card error"
	),
	READ_CARD_AID_ERROR(
		"-16",
		"Read card AIDs error"
	),
	READ_CARD_CAPK_ERROR(
		"-17",
		"Read card CAPKs error"
	),
	READ_CARD_CANCEL_ERROR(
		"-18",
		"Read card cancel error"
	),
	READ_CARD_TIMEOUT_ERROR(
		"-19",
		"Read card timeout error"
	),
	READ_CARD_DECLINE_ERROR(
		"-20",
		"Read card decline error"
	),
	START_TRANSACTION_ERROR(
		"-21",
		"Start transaction error"
	),
	COMPLETE_TRANSACTION(
		"-22",
		"Complete transaction error"
	),
	NOT_SUPPORTED_CVM_TYPE(
		"-23",
		"Not supported CVM type"
	),
	TRANSACTION_LIMIT_EXCEEDED(
		"-24",
		"Transaction limit exceeded"
	),
	PIN_FORM_DISPLAY_ERROR(
		"-25",
		"An error was occurred during the PIN form displaying"
	),
	ENTER_PIN_TIMEOUT(
		"-26",
		"The enter pin time was over"
	),
	ENTER_PIN_CANCELLED_BY_USER(
		"-27",
		"The user cancelled the PIN entering process"
	),
	ENTER_PIN_INTERNAL_ERROR(
		"-28",
		"An error was occurred during the PIN entering"
	),
	DEVICE_NFC_DISABLED(
		"-29",
		"NFC disabled"
	),
	EMPTY_CANDIDATES_LIST(
		"-30",
		"There are no appropriate AIDS"
	),
	PROCESSING_ERROR(
		"-31",
		"Processing error"
	),

	/**
	 * This code is "32" without a minus sign, so only the exact string "32" finds it; "-32"
	 * matches nothing and falls to UNKNOWN.
	 */
	MAGSTRIPE_MODE_NOT_SUPPORTED(
		"32",
		"Operations using the magnetic mode of the contactless card are prohibited"
	),
	/**
	 * This is the fallback for the common-value lookups when nothing matches, and it converts to
	 * AllReaderError.UNKNOWN.
	 */
	UNKNOWN(
		"-999",
		"Unknown"
	);


	/**
	 * строковое дополнительное представление об ошибки
	 */
	private String otherReaderError;
	/**
	 * описание ошибки
	 */
	private final String description;
	/**
	 * код ошибки
	 */
	private final String errorCode;

	/**
	 * конструктор
	 * @param code код ошибки
	 * @param description описание ошибки
	 */
	ErrorEnumSoftPay(final String code, final String description) {
		// The arguments come in the order code then description, so each constant above lists its
		// code first.
		this.description = description;
		this.errorCode = code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getCode() {
		return errorCode;
	}

	@Override
	public String getDescriptionByCode(final String code) {
		// Returns the first constant whose code equals the input, or null for a null or unknown
		// code. The constant this is called on is not used.
		if (code != null) {
			for (ErrorEnumSoftPay errorEnumSoftPay : ErrorEnumSoftPay.values()) {
				if (errorEnumSoftPay.getCode().equals(code)) {
					return errorEnumSoftPay.description;
				}
			}
		}

		return null;
	}

	@Override
	public AllReaderError getCommonEnumByDescription (final String desciption) {
		ErrorEnumSoftPay result = ErrorEnumSoftPay.UNKNOWN;
		// Null leaves UNKNOWN. Otherwise the loop has no break, so the last matching description
		// wins. Matching is exact and case-sensitive: "NFC disabled" finds DEVICE_NFC_DISABLED,
		// while "nfc disabled" yields UNKNOWN.
		if (desciption != null) {
			for (ErrorEnumSoftPay errorEnum : ErrorEnumSoftPay.values()) {
				if (errorEnum.description.equals(desciption)) {
					result = errorEnum;
				}
			}
		}

		return convertToAllReaderError(result);
	}

	@Override
	public AllReaderError getCommonEnumByCode (final String code) {
		ErrorEnumSoftPay result = ErrorEnumSoftPay.UNKNOWN;
		// This scans by code in the same way. For example, "-19" selects READ_CARD_TIMEOUT_ERROR,
		// which the switch turns into USER_TIME_OUT.
		if (code != null) {
			for (ErrorEnumSoftPay errorEnum : ErrorEnumSoftPay.values()) {
				if (errorEnum.getCode().equals(code)) {
					result = errorEnum;
				}
			}
		}

		return convertToAllReaderError(result);
	}

	@Override
	public void setOtherErrorReaderDescription (final String otherReaderError) {
		// The text lives on the shared enum constant, so the latest call overwrites it for every
		// holder of that constant.
		this.otherReaderError = otherReaderError;
	}

	@Override
	public String getOtherErrorReaderDescription () {
		return this.otherReaderError;
	}

	public AllReaderError convertToAllReaderError() {
		return convertToAllReaderError(this);
	}

	private static AllReaderError convertToAllReaderError(final ErrorEnumSoftPay error) {
		AllReaderError result;
		// Many SoftPay errors share a target. Five key-related errors become PUBLIC_KEY_LOADING,
		// five AID-related ones become AIDS_LOADING, and both READ_CARD and READ_CARD_CANCEL_ERROR
		// become CHIP_ACCESS. GET_TLV, START_TRANSACTION_ERROR and UNKNOWN have no case of their
		// own and reach default.
		switch (error) {
			case WRITE_TERMINAL_KEY_ERROR:
				result = AllReaderError.TPK_ACCESS;
				break;
			case CLEAR_PUBLIC_KEYS:
			case LOAD_PUBLIC_KEYS:
			case LOAD_PUBLIC_KEYS_ABSENT_ERROR:
			case LOAD_INCORRECT_PUBLIC_KEY_ERROR:
			case READ_CARD_CAPK_ERROR:
				result = AllReaderError.PUBLIC_KEY_LOADING;
				break;
			case CLEAR_AIDS:
			case LOAD_AID_ERROR:
			case LOAD_AID_ABSENT_ERROR:
			case LOAD_INCORRECT_AID_ERROR:
			case READ_CARD_AID_ERROR:
				result = AllReaderError.AIDS_LOADING;
				break;
			// A card-read timeout and a PIN-entry timeout map to different common values,
			// USER_TIME_OUT and TIMEOUT_ENTERING_PIN.
			case READ_CARD_TIMEOUT_ERROR:
				result = AllReaderError.USER_TIME_OUT;
				break;
			case ENTER_PIN_TIMEOUT:
				result = AllReaderError.TIMEOUT_ENTERING_PIN;
				break;
			case READ_CARD_CANCEL_ERROR:
				result = AllReaderError.CHIP_ACCESS;
				break;
			case ENTER_PIN_CANCELLED_BY_USER:
				result = AllReaderError.USER_CANCELLED;
				break;
			case ENTER_PIN_INTERNAL_ERROR:
				result = AllReaderError.ENTER_PIN_INTERNAL_ERROR;
				break;
			case READ_CARD:
				result = AllReaderError.CHIP_ACCESS;
				break;
			case NOT_SUPPORTED_CVM_TYPE:
				result = AllReaderError.NOT_SUPPORTED_CVM_TYPE;
				break;
			case TRANSACTION_LIMIT_EXCEEDED:
				result = AllReaderError.TRANSACTION_LIMIT_EXCEEDED;
				break;
			case PIN_FORM_DISPLAY_ERROR:
				result = AllReaderError.ENTER_PIN_DISPLAY_ERROR;
				break;
			case DEVICE_NFC_ABSENT:
				result = AllReaderError.DEVICE_NFC_ABSENT;
				break;
			case DEVICE_NFC_DISABLED:
				result = AllReaderError.DEVICE_NFC_DISABLED;
				break;
			case EMPTY_CANDIDATES_LIST:
				result = AllReaderError.NO_SUPPORTED_APPLICATIONS;
				break;
			case PROCESSING_ERROR:
				result = AllReaderError.INITIATE_APPLICATION_PROCESSING_FAILURE;
				break;
			case READ_CARD_DECLINE_ERROR:
				result = AllReaderError.DECLINED_OFFLINE;
				break;
			case MAGSTRIPE_MODE_NOT_SUPPORTED:
				result = AllReaderError.MAGSTRIPE_MODE_NOT_SUPPORTED;
				break;
			case COMPLETE_TRANSACTION:
			case STOP_READER:
			case GET_DEVICE_INFO:
			case INITIALIZATION:
			default:
				result = AllReaderError.UNKNOWN;
		}

		return result;
	}

	@Override
	public String getFinalDescriptionError () {
		// SoftPay errors carry no final description, so this always returns null.
		return null;
	}

	@Override
	public String getInformationReader () {
		return "SoftPay";
	}

}
