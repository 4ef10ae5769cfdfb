/*
 * Decodes raw application label bytes with ApplicationLabelConverter, trimming trailing zeros and
 * reading them as ISO-8859-5, and wraps the name in ApplicationForManualSelection.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.utils.converter.Converter;
import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;

public class ApplicationDataConverter implements Converter<byte[], ApplicationForManualSelection> {


    @Override
    public ApplicationForManualSelection convert(byte[] source) {
        String applicationName = new ApplicationLabelConverter().convert(source);

        return new ApplicationForManualSelection(applicationName);
    }
}
