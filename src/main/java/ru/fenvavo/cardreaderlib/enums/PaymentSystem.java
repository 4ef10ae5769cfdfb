package ru.fenvavo.cardreaderlib.enums;

/**
 * Возможные типы платежных систем.
 */
public enum PaymentSystem {
    /**
     * Unknown (other)
     */
    UNKNOWN(""),

    /**
     * MIR (МИР)
     */
    MIR("MIR"),

    /**
     * MASTERCARD
     */
    MASTERCARD("MASTERCARD"),

    /**
     * MAESTRO
     */
    MAESTRO("MAESTRO"),

    /**
     * VISA
     */
    VISA("VISA"),

    CHUP("CHUP"),

    TCARD("TCARD"),

    /** AMEX
     *
     */
    AMEX("AMEX"),

    /** ELCARD
     *
     */
    ELCARD("ELCARD"),

    /** UNIONPAY
     *
     */
    UNIONPAY("UNIONPAY"),


    ALTYN_ASYR("AASYR");



    /**
     * Name string for the system. UNKNOWN has an empty name, and ALTYN_ASYR's name "AASYR" differs
     * from its constant name, so do not compare it with name().
     */
    private final String name;

    PaymentSystem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
