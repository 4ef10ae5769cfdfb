/*
 * Assembles the final step of adding an additional card reader: the login and session for
 * authorization, plus the key serial number, code, serial number and PIN in a card reader
 * collector. One constructor takes these values separately. The other reads them from a
 * CardReaderInformationDto and supplies firmware information in place of the code.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;

public class SendFinalDataInAddAdditionalCardReaderRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public SendFinalDataInAddAdditionalCardReaderRequest(String login,
                                                         String session,
                                                         String keySerialNumber,
                                                         String code,
                                                         String serialNumber,
                                                         String pin) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, session);
        // The collector's seven arguments are positional, and here the first and last two stay
        // null, so only the key serial number, code, serial number and PIN are set.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, keySerialNumber, code, serialNumber, pin, null, null);
    }

    public SendFinalDataInAddAdditionalCardReaderRequest(CardReaderInformationDto cardReaderInformationDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(cardReaderInformationDto.getLogin(), cardReaderInformationDto.getSession());
        // The code is null here, while firmware information fills the sixth slot that the other
        // constructor leaves null.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, cardReaderInformationDto.getKeySerialNumber(), null, cardReaderInformationDto.getSerialNumber(), cardReaderInformationDto.getPin(), cardReaderInformationDto.getFirmwareInformation(), null);
    }

}
