package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacDataConv;

/**
 * The data the reader includes in the MAC of an operation (invoice number, external id).
 */
public class InternalMacDataConverter extends NullableConverter<MacData, MacDataConv> {

    @Override
    protected MacDataConv convertForward(MacData item) {
        return new MacDataConv(item.getInvoiceNumber(), item.getExternalID());
    }
}
