package ru.fenvavo.util.spirelib.firmware.contactless;

/**
 * Keys of an amount limit block of the contactless configuration file. Each header ends with "=",
 * so the value follows it directly.
 */
public enum AmountLimitVarible {
    ALLOW_MOBILE_DEVICES("AllowMobileDevices="),
    ALLOW_CARDS("AllowCards="),
    ALLOW_SALE("AllowSale="),
    ALLOW_CASH("AllowCash="),
    ALLOW_CASHBACK("AllowCashback="),
    ALLOW_REFUND("AllowRefund="),
    FLOOR_LIMIT("FloorLimit="),
    TRANSACTION_LIMIT("TransactionLimit="),
    CVM_REQUIRED_LIMIT("CvmRequiredLimit="),
    ON_DEVICE_CVM_TRANSACTION_LIMIT("OnDeviceCvmTransactionLimit="),
    TERMINAL_FLOOR_LIMIT("TerminalFloorLimit=");

    private final String header;

    AmountLimitVarible(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
