package ru.fenvavo.mpos.service.data.dynamic.objects.result;

/**
 * Maps numeric result codes to a ResultCodeGroup. Codes zero and above are listed with server
 * meanings, while the negative codes at the end are marked as internal statuses.
 */
public enum ResultCode {

    //0 - Успешно
    SUCCESS(0, ResultCodeGroup.SUCCESS),

    //11 - Операция отклонена (для операции авторизации с результатом OAR)
    DECLINED_BY_HOST(11, ResultCodeGroup.PAYMENT),
    //12 - Хост авторизации недоступен
    ISSUER_UNAVAILABLE(12, ResultCodeGroup.PAYMENT),
    /*PAYMENT DOES NOT EXIST FOR CURRENT OPERATION*/
    UNKNOWN_SESSION(31, ResultCodeGroup.UNKNOWN),
    //23 - Неправильная сумма операции
    WRONG_AMOUNT(23, ResultCodeGroup.UNKNOWN),
    WRONG_FORMAT(30, ResultCodeGroup.SERVER),

    //40 - Пользователь с указанным номером телефона не существует
    USER_NOT_FOUND(40, ResultCodeGroup.UNKNOWN),
    //42 - Операции через нового провайдера с данным номером телефона еще не производились
    USER_INACTIVE(42, ResultCodeGroup.UNKNOWN),

    /*Активация пользователя заблокирована попробуйте позже*/
    ACTIVATION_BLOCKED(101, ResultCodeGroup.ACTIVATION),
    ACTIVATION_CODE_NOT_SENT(102, ResultCodeGroup.ACTIVATION),
    WRONG_ACTIVATION_CODE(103, ResultCodeGroup.ACTIVATION),
    ACTIVATION_CODE_EXPIRED(104, ResultCodeGroup.ACTIVATION),
    LOGIN_ACTIVATION_INACTIVE(105, ResultCodeGroup.ACTIVATION),

    /*UNKNOWN TERMINAL ERROR*/
    UNKNOWN_TERMINAL(130, ResultCodeGroup.PAYMENT),
    TERMINAL_IN_ANOTHER_MERCHANT(131, ResultCodeGroup.PAYMENT),

    /*UNKNOWN SESSION TOKEN*/
    UNKNOWN_TOKEN(170, ResultCodeGroup.AUTHORIZATION),
    TOKEN_EXPIRED(171, ResultCodeGroup.AUTHORIZATION),

    /*Payment is allready sent. Need last operation status*/
    NEED_LAST_OPERATION_STATUS(223, ResultCodeGroup.PAYMENT),
    /*Application version is deprecated, need update*/
    APP_VERSION_DEPRECATED(250, ResultCodeGroup.UNKNOWN),

    /*Communication key is expired. Need exchange*/
    COMMUNICATION_KEY_EXPIRED(322, ResultCodeGroup.UNKNOWN),
    /*Waiting push notification for confirmation*/
    WAITING_PUSH_NOTIFICATION(330, ResultCodeGroup.UNKNOWN),

    BLOCKED_CAUSE_READER_NUMBER_WRONG(403, ResultCodeGroup.AUTHORIZATION),

    //----------------------------------------------------------------------------------------------------------------//

    //Внутренний статус. Внутрення ошибка. Неизвестная ошибка, ошибка процессинга или расшифровка ответа
    UNKNOWN(-1, ResultCodeGroup.UNKNOWN),
    //Внутренний статус. Ошибка работы с сервером.
    UNKNOWN_SERVER(-2, ResultCodeGroup.SERVER),
    //Внутренний статус. Не удалось соединиться с сервером.
    NETWORK_CONNECTION_ERROR(-3, ResultCodeGroup.CONNECTION);

    private int code;

    private ResultCodeGroup group;

    ResultCode(int code, ResultCodeGroup group) {
        this.code = code;
        this.group = group;
    }

    public int getCode() {
        return code;
    }

    public ResultCodeGroup getGroup() {
        return group;
    }

    /**
     * Parses text with Integer.parseInt, which does not trim, so " 11" gives UNKNOWN while "011"
     * gives DECLINED_BY_HOST. Null or non-numeric text also gives UNKNOWN and never null.
     */
    public static ResultCode fromStringCode(String stringCode) {
        if (stringCode == null) {
            return UNKNOWN;
        }
        int parseInt;
        try {
            parseInt = Integer.parseInt(stringCode);
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
        return fromIntegerCode(parseInt);
    }

    /**
     * Unlike fromStringCode, a null argument returns null here rather than UNKNOWN. Any number not
     * listed, such as 999, maps to UNKNOWN.
     */
    public static ResultCode fromIntegerCode(Integer integerCode) {
        if (integerCode == null) {
            return null;
        }
        // This is a linear scan in declaration order, so codes must stay unique or the first
        // constant with a repeated code always wins.
        for (ResultCode resultCode : values()) {
            // integerCode is unboxed for this comparison, which cannot throw because null was
            // handled above.
            if (resultCode.getCode() == integerCode) {
                return resultCode;
            }
        }
        return UNKNOWN;
    }

}
