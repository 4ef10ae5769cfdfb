package ru.fenvavo.aisino_a90lib.emv;

/**
 * Cryptogram Information Data returned by the ICC in response to the
 * GENERATE AC
 */
public enum CryptogramInformationData {
    /**
     * Application Authentication Referral (AAR)
     */
    AAR(0xC0),
    /**
     * Authorisation Request Cryptogram (ARQC)
     */
    ARQC(0x80),
    /**
     * Transaction Certificate (TC)
     */
    TC(0x40),
    /**
     * Application Authentication Cryptogram (AAC)
     */
    AAC(0x00);

    /**
     * Only the upper two bits of the code take part in the comparison.
     */
    private static final int CheckMask = 0xC0;

    private final int mask;

    CryptogramInformationData(final int mask) {
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }

    /**
     * The lower six bits are ignored, so 0x88 gives ARQC because 0x88 & 0xC0 = 0x80. A code whose
     * upper two bits are clear, such as 0x20, gives AAC.
     */
    public static CryptogramInformationData getByCode(final int code) {
        for (final CryptogramInformationData value : values()) {
            if (checkMask(code, value)) {
                return value;
            }
        }

        return AAC;
    }

    private static boolean checkMask(final int codeValue, final CryptogramInformationData value) {
        final int mask = codeValue & CheckMask;
        return mask == value.getMask();
    }
}
