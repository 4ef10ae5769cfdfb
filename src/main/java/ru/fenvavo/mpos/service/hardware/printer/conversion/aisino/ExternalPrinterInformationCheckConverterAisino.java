/*
 * Maps the printer library's check details to the service's check record. Only four fields are
 * copied, so the check number and date of the result stay unset.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * The fiscal details of a printed check as the printer library gives them.
 */
public class ExternalPrinterInformationCheckConverterAisino extends NullableConverter<InformationCheckData, PrinterInformationCheck> {

    /**
     * The builder is filled field by field, and unset checkNumber and dateAndTime come out null.
     */
    @Override
    protected PrinterInformationCheck convertForward(InformationCheckData item) {
        return new PrinterInformationCheck.Builder()
                .setPd(item.getPd())
                .setName(item.getName())
                .setInn(item.getInn())
                .setDocNumber(item.getDocNumber())
                .build();
    }
}
