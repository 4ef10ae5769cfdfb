package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

/**
 * The reader's application id type: CONTACTLESS stays contactless, anything else (null and
 * UNKNOWN too) is contact.
 */
public class ApplicationIdentifierTypeConverter implements Converter<ApplicationIdentifierType, AppIdTypeConv> {

    @Override
    public AppIdTypeConv convert(ApplicationIdentifierType type) {
        return type == ApplicationIdentifierType.CONTACTLESS ? AppIdTypeConv.CONTACTLESS : AppIdTypeConv.CONTACT;
    }
}
