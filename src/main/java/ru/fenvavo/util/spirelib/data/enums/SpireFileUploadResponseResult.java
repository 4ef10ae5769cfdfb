package ru.fenvavo.util.spirelib.data.enums;

/**
 * Result codes of the load-file message: the first answer tells whether the reader takes the file,
 * the last one whether it arrived whole.
 */
public enum SpireFileUploadResponseResult {
    UNKNOWN("-1"),
    READY_TO_RECEIVE_DATA("0"),
    NOT_ENOUGH_DISK_SPACE("1"),
    FILE_RECEIVED_OK("2"),
    BLOCK_TRANSFERRING_ERROR("3"),
    CHECKSUM_ERROR("4"),
    FILE_NAME_NOT_SUPPORTED("5");

    private final String code;

    SpireFileUploadResponseResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * A null or unmatched code gives UNKNOWN.
     */
    public static SpireFileUploadResponseResult getByCode(String code) {
        for (SpireFileUploadResponseResult result : values()) {
            if (result.code.equals(code)) {
                return result;
            }
        }
        return UNKNOWN;
    }
}
