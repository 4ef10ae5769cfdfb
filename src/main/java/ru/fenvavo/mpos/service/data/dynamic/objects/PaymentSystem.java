/*
 * Maps payment-system code strings to enum constants, with UNKNOWN as the fallback. The code does
 * not always match the constant name: ALTYN_ASYR uses "AASYR".
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum PaymentSystem {
    UNKNOWN(""),
    MIR("MIR"),
    MASTERCARD("MASTERCARD"),
    MAESTRO("MAESTRO"),
    VISA("VISA"),
    CHUP("CHUP"),
    TCARD("TCARD"),
    AMEX("AMEX"),
    ELCARD("ELCARD"),
    UNIONPAY("UNIONPAY"),
    ALTYN_ASYR("AASYR");

    private final String name;

    PaymentSystem(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Compares exact, case-sensitive codes in declaration order, so "visa" yields UNKNOWN, not
     * VISA; null also yields UNKNOWN.
     */
    public static PaymentSystem getByCode(final String paymentSystem) {
        if (paymentSystem == null) {
            return PaymentSystem.UNKNOWN;
        }

        for (final PaymentSystem paymentSystemName : PaymentSystem.values()) {
            if (paymentSystemName.getName().equals(paymentSystem)) {
                return paymentSystemName;
            }
        }

        return PaymentSystem.UNKNOWN;
    }
}
