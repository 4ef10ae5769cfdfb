package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

/**
 * A customer identity code read for an operation (an Alipay QR or bar code) and its form.
 */
public class IdentityCodeType implements Serializable {
    private final AlipayCodeType type;
    private final String code;

    public IdentityCodeType() {
        this(null, null);
    }

    public IdentityCodeType(String code) {
        this(AlipayCodeType.QRCODE, code);
    }

    public IdentityCodeType(AlipayCodeType type, String code) {
        this.type = type;
        this.code = code;
    }

    public AlipayCodeType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
