/*
 * Maps a numeric error code to a Russian message by the enum constant's position. The static block
 * fills a map from ordinal to message, and getValue reads it.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import java.util.HashMap;
import java.util.Map;

public enum IxvezoErrorCodes {
    /**
     * Declaration order defines the codes: NullElement is 0, Success 1, Denied 3,
     * FastTrackKeyError 12, Code18 18. Inserting or moving a constant shifts every later code.
     */
    NullElement("Нулевой элемент"),
    Success("Транзакция выполнена успешно"),
    Error("Ошибка транзакции"),
    Denied("В выполнении отказано. Отказ от хоста"),
    NetworkError("Ошибка связи"),
    OperationIsAutoReversal("Операция в состоянии"),
    EcrAlreadyRegistered("Данный EcrNumber уже зарегистрирован в сервисе LAN-4Gate"),
    ConnectionLimitReached("Превышен лимит соединений"),
    ReceiptNotFound("Чек не найден"),
    TotalsNotAgreed("Итоги не сошлись"),
    NeedSettlement("Необходима сверка итогов"),
    CanceledByTerminal("Отменено терминалом"),
    FastTrackKeyError("отсутствует или неисправен ключ для шифрования тегов в FastTrack"),
    Code13("Операция выполнена в отложенном режиме и требует выгрузки на хост"),
    Code14("Перед выполнением сверки необходимо выгрузить отложенные операции на хост"),
    Code15("Не верен код провайдера"),
    Code16("Ошибка с ключами(Ошибка ТАК)"),
    Code17("Ошибка активации лицензии"),
    Code18("Операция уже отменена");

    /**
     * Declared before the static block so it exists when the block fills it. The enum constants
     * themselves are created first, so values() is complete.
     */
    private static final Map<Integer, String> mStaticValuesMap = new HashMap<Integer, String>();
    private final String mValue;

    IxvezoErrorCodes(String value) {
        mValue = value;
    }

    public String getString() {
        return mValue;
    }

    static {
        final IxvezoErrorCodes[] allStates = IxvezoErrorCodes.values();
        for (IxvezoErrorCodes state : allStates) {
            mStaticValuesMap.put(state.ordinal(), state.mValue);
        }
    }

    /**
     * Codes outside 0–18, such as -1 or 19, return null, not a message.
     */
    public static String getValue(int number) {
        return mStaticValuesMap.get(number);
    }
}
