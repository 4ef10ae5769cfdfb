/*
 * Turns one amount limit block into key=value lines appended to a caller's builder. It writes
 * neither the CTL_ section name nor the blank line that closes the section, so the caller adds
 * those around it.
 */
package ru.fenvavo.util.spirelib.firmware.contactless.appender;

import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.contactless.AmountLimitVarible;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;

/**
 * Writes each non-null field of an AmountLimit as header, value, then end-of-line marker: the
 * allowed kinds first, then the limits. A null field writes nothing, not even its header.
 */
public class AmountLimitAppender<Dto extends AmountLimit> implements ContactlessAppender<Dto> {

    @Override
    public StringBuilder add(Dto limit, StringBuilder builder) {
        // A null limit returns the builder unchanged, and a null builder writes nothing and
        // returns null.
        if (builder != null && limit != null) {
            append(builder, AmountLimitVarible.ALLOW_MOBILE_DEVICES, limit.getAllowMobileDevices());
            append(builder, AmountLimitVarible.ALLOW_CARDS, limit.getAllowCards());
            append(builder, AmountLimitVarible.ALLOW_SALE, limit.getAllowSale());
            append(builder, AmountLimitVarible.ALLOW_CASH, limit.getAllowCash());
            append(builder, AmountLimitVarible.ALLOW_CASHBACK, limit.getAllowCashback());
            append(builder, AmountLimitVarible.ALLOW_REFUND, limit.getAllowRefund());
            append(builder, AmountLimitVarible.FLOOR_LIMIT, limit.getFloorLimit());
            append(builder, AmountLimitVarible.TRANSACTION_LIMIT, limit.getTransactionLimit());
            append(builder, AmountLimitVarible.CVM_REQUIRED_LIMIT, limit.getCvmRequiredLimit());
            append(builder, AmountLimitVarible.ON_DEVICE_CVM_TRANSACTION_LIMIT, limit.getOnDeviceCvmTransactionLimit());
            append(builder, AmountLimitVarible.TERMINAL_FLOOR_LIMIT, limit.getTerminalFloorLimit());
        }
        return builder;
    }

    /**
     * Each value goes through StringBuilder.append(Object), so its String.valueOf form is written.
     * A limit printing as 5000 under TRANSACTION_LIMIT yields TransactionLimit=5000 followed by CR
     * LF, with no space around the equals sign because the header already ends with it.
     */
    private void append(StringBuilder builder, AmountLimitVarible varible, Object value) {
        if (value != null) {
            builder.append(varible.getHeader());
            builder.append(value);
            builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
        }
    }
}
