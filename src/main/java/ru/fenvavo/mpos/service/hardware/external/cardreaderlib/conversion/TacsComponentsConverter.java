/*
 * Builds the reader library's terminal action codes, passed by position as default, denial, then
 * online, the order its constructor takes.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;

public class TacsComponentsConverter extends NullableConverter<TacsComponentsConv, TacsComponents> {
    @Override
    protected TacsComponents convertForward(TacsComponentsConv conv) {
        return new TacsComponents(conv.getTacDefault(), conv.getTacDenial(), conv.getTacOnline());
    }
}
