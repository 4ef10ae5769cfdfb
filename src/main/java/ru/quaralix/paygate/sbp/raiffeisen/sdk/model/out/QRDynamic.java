package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out;

import java.math.BigDecimal;

/**
 * A one-time QR for one order and a fixed amount in roubles.
 */
public class QRDynamic extends QR {

    public QRDynamic(String order, BigDecimal amount) {
        super("QRDynamic", order, amount);
    }
}
