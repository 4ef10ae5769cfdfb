package ru.fenvavo.util.spirelib.firmware.contactless;

/**
 * Keys of a dynamic limit block of the contactless configuration file. Each header ends with "=",
 * so the value follows it directly.
 */
public enum DynamicLimitVarible {
    PROGRAM_ID("ProgramId="),
    PERFORM_ZERO_AMOUNT_CHECK("PerformZeroAmountCheck="),
    PERFORM_FLOOR_LIMIT_CHECK("PerformFloorLimitCheck="),
    PERFORM_CVM_REQUIRED_LIMIT_CHECK("PerformCvmRequiredLimitCheck="),
    PERFORM_TRANSACTION_LIMIT_CHECK("PerformTransactionLimitCheck="),
    TRANSACTION_LIMIT("TransactionLimit="),
    CVM_REQUIRED_LIMIT("CvmRequiredLimit="),
    FLOOR_LIMIT("FloorLimit=");

    private final String header;

    DynamicLimitVarible(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
