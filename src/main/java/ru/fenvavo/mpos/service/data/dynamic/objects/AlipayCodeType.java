/*
 * Code form of an Alipay identity, matched exactly against the host's text.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Form of an Alipay identity code.
 */
public enum AlipayCodeType {
    QRCODE("QRCODE"),
    BARCODE("BARCODE");

    private final String code;

    AlipayCodeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null for null or unmatched codes; "qrcode" in lower case does not match.
     */
    public static AlipayCodeType getByCode(String code) {
        for (AlipayCodeType value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
