package ru.fenvavo.aisino_a90lib.emv;

/**
 * CVM Results
 */
public enum CvmResultsMethod {
    /**
     * Plaintext PIN verification performed by ICC
     */
    PlainPinPerformed(0x01),
    /**
     * Enciphered PIN verified online
     */
    EncipherPinOnline(0x02),
    /**
     * Plaintext PIN Verified by ICC and signature (paper)
     */
    PlainPinAndSign(0x03),
    /**
     * Enciphered PIN verification performed by ICC
     */
    EncipherPinPerformed(0x04),
    /**
     * Enciphered PIN Verified by ICC and signature (paper)
     */
    EncipherPinAndSign(0x05),
    /**
     * Signature (paper)
     */
    Sign(0x1e),
    /**
     * No CVM required
     */
    NoCvm(0x1f),
    /**
     * Fail CVM processing
     */
    Fail(0x00);

    private final int firstByte;

    CvmResultsMethod(final int firstByte) {
        this.firstByte = firstByte;
    }

    /**
     * The two top bits are masked off, so 0x42 & 0x3F = 0x02 gives EncipherPinOnline. A value that
     * matches no constant, such as 0x06, returns Fail.
     */
    public static CvmResultsMethod getByFirstByte(final int firstByte) {
        for (final CvmResultsMethod value : values()) {
            if ((firstByte & 0x3F) == value.firstByte) {
                return value;
            }
        }

        return Fail;
    }
}
