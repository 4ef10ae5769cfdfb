package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Input method to handle the start of the getting information about device.
 */
public interface StartGetReaderInformationHandler extends SelectCardReaderHandler<BaseResult> {

}
