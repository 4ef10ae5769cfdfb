package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * A tag read from a kernel: the kernel's result code, the value (empty when absent), the tag and
 * whether the value is present (or, for the contact kernel, text).
 */
public class TlvTagResults {

    private final int resultCode;
    private final byte[] data;
    private final BaseEmvTag tag;
    private final boolean present;

    public TlvTagResults(int resultCode, byte[] data, BaseEmvTag tag, boolean present) {
        this.resultCode = resultCode;
        this.data = data == null ? new byte[0] : data;
        this.tag = tag;
        this.present = present;
    }

    public int getResultCode() {
        return resultCode;
    }

    public byte[] getData() {
        return data;
    }

    public BaseEmvTag getTag() {
        return tag;
    }

    public boolean isPresent() {
        return present;
    }
}
