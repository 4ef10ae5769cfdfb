/*
 * Reports whether all three action codes (denial, online and default) are present, counting null
 * or an empty string as missing. One missing code makes the result false.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

public class TacsValidator {
    public boolean isTacsValid(String iacDenialTac, String iacOnlineTac, String iacDefaultTac) {
        return (isNotNullAndNotEmpty(iacDenialTac) &&
                isNotNullAndNotEmpty(iacDefaultTac) &&
                isNotNullAndNotEmpty(iacOnlineTac));
    }

    private boolean isNotNullAndNotEmpty(String tac) {
        return tac != null && !tac.isEmpty();
    }
}
