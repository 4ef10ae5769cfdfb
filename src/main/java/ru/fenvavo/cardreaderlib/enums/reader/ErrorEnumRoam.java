/*
 * Maps error codes and descriptions reported by the Roam reader to constants, and turns any
 * constant into the shared AllReaderError value through one private switch. Callers look up a
 * constant by its code string or by its description. Both lookups end in that switch and fall back
 * to UNKNOWN when nothing matches. Each constant also carries a settable extra error text. An enum
 * constant is a single shared instance, so that text is seen by every holder of the constant and
 * the latest set wins.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * ошибки от ридера Roam
 */
public enum ErrorEnumRoam implements ErrorEnumInterface {

	PAN_EQULSE(
		"",
		"0"
	),
	ERROR_EMV_PIN_CANCEL(
		"Ошибка : Операция отменена оператором\n",
		"1"
	),
	ERROR_EMV_PIN_CANCEL_SECOND(
		"Ошибка : Операция отменена оператором\n",
		"2"
	),
	ERROR_NOT_ACCEPTED(
		"Ошибка  + (Not Accepted)\n",
		"3"
	),
	ERROR_RETURNED_BY_TIMEOUT(
		"Ошибка : Транзакция отменена по timeout\n",
		"4"
	),
	ERROR_RETURNED_BY_TIMEOUT_SECOND(
		"Ошибка : Транзакция отменена по timeout \n",
		"5"
	),
	ERROR_TPK_ACCESS(
		"Ошибка загрузки данных на устройство.\n",
		"6"
	),
	ERROR_CHIP_ACCESS(
		"Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n",
		"7"
	),
	ERROR_PUBLIC_KEY_LOADING(
		"Ошибка инициализации устройства (ключи RSA)\n",
		"8"
	),
	ERROR_AIDS_LOADING(
		"Ошибка инициализации устройства (ключи AIDS)\n",
		"9"
	),
	ERROR_BATTERY_TOO_LOW(
		"Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n",
		"10"
	),
	/**
	 * ERROR_SWIPED_READ_FAILURE and ERROR_TIME_OUT both use code "11", so the result for that code
	 * depends on search order. getCommonEnumByCode stops at the first and yields
	 * SWIPED_READ_FAILURE, while getDescriptionByCode keeps the last and returns the timeout text.
	 */
	ERROR_SWIPED_READ_FAILURE(
		"",
		"11"
	),
	ERROR_TIME_OUT(
		"Превышено время ожидания соединения с терминалом.\n",
		"11"
	),
	ERROR_PIN_BY_PASS(
		"",
		"12"
	),
	DUPLICATE_AID(
		"",
		"13"
	),
	DECLINE_TRANSACTION(
		"",
		"14"
	),
	DECLINE_TRANSACTION_AND_REVERSAL(
		"",
		"15"
	),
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
	private final String code;

	/**
	 *
	 * @param description описание ошибки
	 * @param code код ошибки
	 */
	ErrorEnumRoam (final String description, final String code) {
		this.description = description;
		this.code = code;
	}

	/**
	 *
	 * @param errorEnum ошибка
	 * @return строковое описание ошибки
	 */
	public static String getDescription(ErrorEnumRoam errorEnum) {
		return errorEnum.description;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDescriptionByCode(String code) {
		String result = null;

		// Scans every constant without stopping, so when a code repeats, the last match's
		// description is returned. A null or unmatched code leaves the result null, and the
		// constant this is called on plays no part.
		ErrorEnumRoam[] errorEnumRoams = ErrorEnumRoam.values();
		for (ErrorEnumRoam errorEnumRoam : errorEnumRoams) {
			if (errorEnumRoam.code.equals(code)) {
				result = errorEnumRoam.description;
			}
		}

		return result;
	}

	@Override
	public AllReaderError getCommonEnumByDescription(String description) {
		ErrorEnumRoam result = ErrorEnumRoam.UNKNOWN;
		// Null or empty input skips the search and yields UNKNOWN. Otherwise the first constant
		// whose description matches exactly, trailing newline included, is used. The two
		// PIN-cancel entries share one text, so that text resolves to ERROR_EMV_PIN_CANCEL.
		if(description != null && !description.isEmpty()) {
			for (ErrorEnumRoam errorEnum : ErrorEnumRoam.values() ) {
				if(errorEnum.description.equals(description)) {
					result = errorEnum;
					break;
				}
			}
		}

		return convertToAllReaderEnum(result);
	}

	@Override
	public AllReaderError getCommonEnumByCode(String code) {
		ErrorEnumRoam result = ErrorEnumRoam.UNKNOWN;
		if(code != null) {
			for (ErrorEnumRoam errorEnum : ErrorEnumRoam.values() ) {
				if(errorEnum.code.equals(code)) {
					result = errorEnum;
					break;
				}
			}
		}

		return convertToAllReaderEnum(result);
	}

	@Override
	public void setOtherErrorReaderDescription(String otherReaderError) {
		// The text is stored on the shared enum constant rather than on each error occurrence, so
		// a later call replaces it for every holder of this constant.
		this.otherReaderError = otherReaderError;
	}

	@Override
	public String getOtherErrorReaderDescription() {
		return this.otherReaderError;
	}

	public AllReaderError convertToAllReaderEnum() {
		return convertToAllReaderEnum(this);
	}

	private AllReaderError convertToAllReaderEnum(final ErrorEnumRoam roamError) {
		AllReaderError result;
		// Several Roam constants collapse into one common value: both PIN-cancel variants and both
		// timeout-return variants each map to a single target, and the two decline entries join
		// UNKNOWN.
		switch (roamError) {
			case PAN_EQULSE:
				result = AllReaderError.PAN_EQULSE;
				break;
			case ERROR_EMV_PIN_CANCEL:
			case ERROR_EMV_PIN_CANCEL_SECOND:
				result = AllReaderError.EMV_PIN_CANCEL;
				break;
			case ERROR_NOT_ACCEPTED:
				result = AllReaderError.NOT_ACCEPTED;
				break;
			case ERROR_RETURNED_BY_TIMEOUT:
			case ERROR_RETURNED_BY_TIMEOUT_SECOND:
				result = AllReaderError.RETURNED_BY_TIMEOUT;
				break;
			case ERROR_TPK_ACCESS:
				result = AllReaderError.TPK_ACCESS;
				break;
			case ERROR_CHIP_ACCESS:
				result = AllReaderError.CHIP_ACCESS;
				break;
			case ERROR_PUBLIC_KEY_LOADING:
				result = AllReaderError.PUBLIC_KEY_LOADING;
				break;
			case ERROR_AIDS_LOADING:
				result = AllReaderError.AIDS_LOADING;
				break;
			case ERROR_BATTERY_TOO_LOW:
				result = AllReaderError.BATTERY_TOO_LOW;
				break;
			case ERROR_TIME_OUT:
				result = AllReaderError.TIME_OUT;
				break;
			case ERROR_SWIPED_READ_FAILURE:
				result = AllReaderError.SWIPED_READ_FAILURE;
				break;
			case ERROR_PIN_BY_PASS:
				result = AllReaderError.ERROR_PIN_BY_PASS;
				break;
			case DUPLICATE_AID:
				result = AllReaderError.DUPLICATE_AID;
				break;
			case DECLINE_TRANSACTION:
			case DECLINE_TRANSACTION_AND_REVERSAL:
			case UNKNOWN:
			default:
				result = AllReaderError.UNKNOWN;
		}

		return result;
	}

	@Override
	public String getFinalDescriptionError () {
		// Roam errors have no final description, so this always returns null.
		return null;
	}

	@Override
	public String getInformationReader () {
		return "Roam";
	}

}
