/*
 * Maps the Spire reader's error code strings to constants and converts each constant to the
 * AllReaderError value of the same name through a private switch, with UNKNOWN as the fallback.
 * Lookups go by code, by description or, through a static method, by constant name. The code and
 * description lookups return the converted common value, while the name lookup returns the
 * constant itself. Each constant also carries a settable extra error text held on the shared
 * constant instance.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * ошибки от ридера Spire
 */
public enum ErrorEnumSpire implements ErrorEnumInterface {

	PAN_EQULSE(
		"",
		"0"
	),
	GENERAL_FAILURE(
		"",
		"1"
	),
	APPLICATION_SELECTION_FAILURE(
		"",
		"2"
	),
	INITIATE_APPLICATION_PROCESSING_FAILURE(
		"",
		"3"
	),
	READ_APPLICATION_DATA_FAILURE(
		"",
		"4"
	),
	OFFLINE_DATA_AUTHENTICATION_FAILURE(
		"",
		"5"
	),
	PROCESS_RESTRICTIONS_FAILURE(
		"",
		"6"
	),
	TERMINAL_RISK_MANAGEMENT_FAILURE(
		"",
		"7"
	),
	CARDHOLDER_VERIFICATION_METHOD_FAILURE(
		"",
		"8"
	),
	TERMINAL_ACTION_ANALYSIS_FAILURE(
		"",
		"9"
	),
	CARD_ACTION_ANALYSIS_FAILURE(
		"",
		"10"
	),
	COMPLETION_FAILURE(
		"",
		"11"
	),
	TRANSACTION_TERMINATED(
		"",
		"12"
	),
	NO_ANSWER_TO_RESET(
		"",
		"13"
	),
	SWIPED_READ_FAILURE(
		"",
		"14"
	),
	CARD_REMOVED(
		"",
		"15"
	),
	USER_CANCELLED(
		"",
		"16"
	),
	NO_SUPPORTED_APPLICATIONS(
		"",
		"17"
	),
	CARD_BLOCKED(
		"",
		"18"
	),
	CHIP_READ_FAILURE(
		"",
		"19"
	),
	USER_TIME_OUT(
		"",
		"20"
	),
	DUKPT_KEY_FAILURE(
		"",
		"21"
	),
	MKSK_KEY_FAILURE(
		"",
		"22"
	),
	NOT_ALLOWED(
		"",
		"23"
	),

	/**
	 * Returned by the name, code and description lookups when nothing matches; it converts to
	 * AllReaderError.UNKNOWN.
	 */
	UNKNOWN(
		"",
		"99"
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
	 * @param description описание ошибки
	 * @param code код ошибки
	 */
	ErrorEnumSpire(final String description, final String code) {
		this.description = description;
		this.errorCode = code;
	}

	/**
	 * найти ошибку по имени
	 * @param name имя ошибки
	 */
	public static ErrorEnumInterface getEnumByName(final String name) {
		// Unlike Enum.valueOf, which throws for an unknown name, this returns UNKNOWN for a null
		// or unmatched name. Matching is exact and case-sensitive: "CARD_BLOCKED" finds that
		// constant, while "card_blocked" yields UNKNOWN.
		ErrorEnumSpire result = ErrorEnumSpire.UNKNOWN;
		if(name != null) {
			for (ErrorEnumSpire errorEnum : ErrorEnumSpire.values()) {
				if(errorEnum.name().equals(name)) {
					result = errorEnum;
				}
			}
		}
		return result;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getCode() {
		return this.errorCode;
	}

	@Override
	public String getDescriptionByCode(final String errorCode) {
		// Returns the description of the first constant whose code equals the input, or null for a
		// null or unknown code. For example, "18" returns CARD_BLOCKED's description. The constant
		// this is called on is not used.
		if(errorCode != null) {
			for (ErrorEnumSpire errorEnumSpire : ErrorEnumSpire.values()) {
				if(errorEnumSpire.getCode().equals(errorCode)) {
					return errorEnumSpire.description;
				}
			}
		}
		return null;
	}

	@Override
	public AllReaderError getCommonEnumByDescription(final String description) {
		ErrorEnumSpire result = ErrorEnumSpire.UNKNOWN;
		// Null leaves UNKNOWN. The loop has no break, so when several constants share a
		// description, the last one in declaration order is chosen.
		if(description != null) {
			for (ErrorEnumSpire errorEnum : ErrorEnumSpire.values()) {
				if(errorEnum.description.equals(description)) {
					result = errorEnum;
				}
			}
		}
		return convertByAllReaderError(result);
	}

	@Override
	public AllReaderError getCommonEnumByCode(final String errorCode) {
		ErrorEnumSpire result = ErrorEnumSpire.UNKNOWN;
		// Codes are unique, so at most one constant matches. For example, "20" selects
		// USER_TIME_OUT and converts to AllReaderError.USER_TIME_OUT.
		if(errorCode != null) {
			for (ErrorEnumSpire errorEnum : ErrorEnumSpire.values()) {
				if(errorEnum.errorCode.equals(errorCode)) {
					result = errorEnum;
				}
			}
		}
		return convertByAllReaderError(result);
	}


	@Override
	public void setOtherErrorReaderDescription(String otherReaderError) {
		// The text is stored on the shared enum constant, so the latest call's text is seen by
		// every holder of that constant.
		this.otherReaderError = otherReaderError;
	}

	@Override
	public String getOtherErrorReaderDescription() {
		return this.otherReaderError;
	}

	private AllReaderError convertByAllReaderError(final ErrorEnumSpire spireError) {
		// The result is preset to UNKNOWN, so the UNKNOWN case and default fall through without
		// assigning. Every other case copies the constant of the same name.
		AllReaderError result = AllReaderError.UNKNOWN;
		switch (spireError) {
			case PAN_EQULSE:
				result = AllReaderError.PAN_EQULSE;
				break;
			case GENERAL_FAILURE:
				result = AllReaderError.GENERAL_FAILURE;
				break;
			case APPLICATION_SELECTION_FAILURE:
				result = AllReaderError.APPLICATION_SELECTION_FAILURE;
				break;
			case INITIATE_APPLICATION_PROCESSING_FAILURE:
				result = AllReaderError.INITIATE_APPLICATION_PROCESSING_FAILURE;
				break;
			case READ_APPLICATION_DATA_FAILURE:
				result = AllReaderError.READ_APPLICATION_DATA_FAILURE;
				break;
			case OFFLINE_DATA_AUTHENTICATION_FAILURE:
				result = AllReaderError.OFFLINE_DATA_AUTHENTICATION_FAILURE;
				break;
			case PROCESS_RESTRICTIONS_FAILURE:
				result = AllReaderError.PROCESS_RESTRICTIONS_FAILURE;
				break;
			case TERMINAL_RISK_MANAGEMENT_FAILURE:
				result = AllReaderError.TERMINAL_RISK_MANAGEMENT_FAILURE;
				break;
			case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
				result = AllReaderError.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
				break;
			case TERMINAL_ACTION_ANALYSIS_FAILURE:
				result = AllReaderError.TERMINAL_ACTION_ANALYSIS_FAILURE;
				break;
			case CARD_ACTION_ANALYSIS_FAILURE:
				result = AllReaderError.CARD_ACTION_ANALYSIS_FAILURE;
				break;
			case COMPLETION_FAILURE:
				result = AllReaderError.COMPLETION_FAILURE;
				break;
			case TRANSACTION_TERMINATED:
				result = AllReaderError.TRANSACTION_TERMINATED;
				break;
			case NO_ANSWER_TO_RESET:
				result = AllReaderError.NO_ANSWER_TO_RESET;
				break;
			case SWIPED_READ_FAILURE:
				result = AllReaderError.SWIPED_READ_FAILURE;
				break;
			case CARD_REMOVED:
				result = AllReaderError.CARD_REMOVED;
				break;
			case USER_CANCELLED:
				result = AllReaderError.USER_CANCELLED;
				break;
			case NO_SUPPORTED_APPLICATIONS:
				result = AllReaderError.NO_SUPPORTED_APPLICATIONS;
				break;
			case CARD_BLOCKED:
				result = AllReaderError.CARD_BLOCKED;
				break;
			case CHIP_READ_FAILURE:
				result = AllReaderError.CHIP_READ_FAILURE;
				break;
			case USER_TIME_OUT:
				result = AllReaderError.USER_TIME_OUT;
				break;
			case DUKPT_KEY_FAILURE:
				result = AllReaderError.DUKPT_KEY_FAILURE;
				break;
			case MKSK_KEY_FAILURE:
				result = AllReaderError.MKSK_KEY_FAILURE;
				break;
			case NOT_ALLOWED:
				result = AllReaderError.NOT_ALLOWED;
				break;
			case UNKNOWN:
			default:
		}
		return result;
	}

	@Override
	public String getFinalDescriptionError () {
		// Spire errors carry no final description, so this always returns null.
		return null;
	}

	@Override
	public String getInformationReader () {
		return "Spire";
	}

}
