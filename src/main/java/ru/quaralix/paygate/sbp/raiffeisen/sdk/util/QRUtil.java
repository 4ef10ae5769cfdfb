package ru.quaralix.paygate.sbp.raiffeisen.sdk.util;

import java.util.UUID;

public class QRUtil {

    /**
     * A new order number, unique for each call: 32 hex digits of a random UUID.
     */
    public static String generateOrderNumber() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
