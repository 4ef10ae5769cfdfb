package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacDataConv;

/**
 * The operation's MAC data for the reader library; which fields go under the MAC is the reader's
 * own choice, so only the invoice number and external id are handed on.
 */
public class MacDataConverter extends NullableConverter<MacDataConv, ru.fenvavo.cardreaderlib.data.MacDataConv> {
    @Override
    protected ru.fenvavo.cardreaderlib.data.MacDataConv convertForward(MacDataConv conv) {
        return new ru.fenvavo.cardreaderlib.data.MacDataConv(conv.getInvoiceNumber(), conv.getExternalID(),
                null, null, null);
    }
}
