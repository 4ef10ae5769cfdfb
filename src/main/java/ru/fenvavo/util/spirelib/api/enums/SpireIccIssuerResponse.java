package ru.fenvavo.util.spirelib.api.enums;

/**
 * The issuer's answer to an online authorisation, sent back to the reader.
 */
public enum SpireIccIssuerResponse {
    APPROVED("0"),
    DECLINED("1"),
    REFERRAL("2");

    private final String code;

    SpireIccIssuerResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
