/*
 * Advice modes, each with a string code used for lookup and a separate numeric code.
 */
package ru.fenvavo.mpos.service.network.response.enums;

public enum PaymentAdviceType {

    ALWAYS("ALWAYS", 1),
    NEVER("NEVER", 0),
    OPTIONAL("9F27", 2);

    private final String code;
    private final int numberCode;

    PaymentAdviceType(String code, int numberCode) {
        this.code = code;
        this.numberCode = numberCode;
    }

    public String getCode() {
        return code;
    }

    public int getNumberCode() {
        return numberCode;
    }

    /**
     * Linear search over the three constants; a null or unknown code falls back to ALWAYS instead
     * of failing, so getByCode("X") returns ALWAYS.
     */
    public static PaymentAdviceType getByCode(String code) {
        for (PaymentAdviceType paymentAdviceType : values()) {
            if (paymentAdviceType.getCode().equals(code)) {
                return paymentAdviceType;
            }
        }

        return ALWAYS;
    }
}
