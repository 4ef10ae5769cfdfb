/*
 * Maps the host's channel code to a constant by an exact, case-sensitive match.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Channel by which the host sends an activation code.
 */
public enum ActivationType {
    SMS("SMS"),
    EMAIL("EMAIL");

    private final String code;

    ActivationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null or unknown codes, such as "sms", give null, so callers must check the result.
     */
    public static ActivationType getByCode(String code) {
        for (ActivationType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
