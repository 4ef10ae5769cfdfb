package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * The printing type of the printer library's print type (same codes); null gives UNKNOWN.
 */
public class PrintingTypeConverter implements Converter<TypePrint, PrintingType> {

    @Override
    public PrintingType convert(TypePrint typePrint) {
        if (typePrint == null) {
            return PrintingType.UNKNOWN;
        }
        return PrintingType.getByCode(typePrint.getCodeType());
    }
}
