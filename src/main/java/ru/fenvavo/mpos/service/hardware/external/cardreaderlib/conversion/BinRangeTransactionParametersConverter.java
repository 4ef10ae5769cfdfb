/*
 * Builds the reader library's BIN range parameters from the three terminal action codes and the
 * terminal capabilities.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.BinRangeTransactionParameters;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeTransactionParametersConv;

public class BinRangeTransactionParametersConverter
        extends NullableConverter<BinRangeTransactionParametersConv, BinRangeTransactionParameters> {
    @Override
    protected BinRangeTransactionParameters convertForward(BinRangeTransactionParametersConv conv) {
        // Arguments go by position as denial, default, online, capabilities, an order unlike
        // TacsComponentsConverter's default, denial, online.
        return new BinRangeTransactionParameters(conv.getTacDenial(), conv.getTacDefault(), conv.getTacOnline(),
                conv.getTerminalCapabilities());
    }
}
