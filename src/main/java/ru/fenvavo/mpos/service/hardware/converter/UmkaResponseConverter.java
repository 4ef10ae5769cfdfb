package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

/**
 * Reads the fiscal details of a printed document out of a cash register answer.
 */
public interface UmkaResponseConverter extends Converter<Response, InformationCheckData> {

    @Override
    InformationCheckData convert(Response response);
}
