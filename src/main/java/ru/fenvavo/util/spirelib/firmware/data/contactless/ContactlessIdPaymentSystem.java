/*
 * Pairs each payment system with a two-character kernel id and a display name. MASTERCARD and
 * MAESTRO share "02", so the id alone cannot tell them apart, and UNKNOWN carries "00" with the
 * name "Another".
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public enum ContactlessIdPaymentSystem {
    MASTERCARD("02", "MASTERCARD"),
    VISA("03", "VISA"),
    MAESTRO("02", "MAESTRO"),
    AMEX("04", "AMEX"),
    UNKNOWN("00", "Another")
    ;

    private String kernelId;
    private String paymentSystemName;

    ContactlessIdPaymentSystem(String kernelId, String paymentSystemName) {
        this.kernelId = kernelId;
        this.paymentSystemName = paymentSystemName;
    }

    public String getKernelId() {
        return kernelId;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }
}
