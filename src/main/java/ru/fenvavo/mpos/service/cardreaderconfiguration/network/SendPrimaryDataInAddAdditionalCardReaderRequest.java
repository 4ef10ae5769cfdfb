/*
 * Assembles the first step of adding an additional card reader: authorization from the login and
 * session, and a card reader collector holding only the code and PIN. Both constructors produce
 * the same content, one from separate values and one read from a CardReaderInformationDto.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;

public class SendPrimaryDataInAddAdditionalCardReaderRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public SendPrimaryDataInAddAdditionalCardReaderRequest(String login,
                                                           String session,
                                                           String code,
                                                           String pin) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, session);
        // Only the first and fifth of the collector's seven positional arguments are set, so the
        // key serial number, serial number and firmware information are left for the final
        // request.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(code, null, null, null, pin, null, null);
    }

    public SendPrimaryDataInAddAdditionalCardReaderRequest(CardReaderInformationDto cardReaderInformationDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(cardReaderInformationDto.getLogin(), cardReaderInformationDto.getSession());
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(cardReaderInformationDto.getCode(), null, null, null, cardReaderInformationDto.getPin(), null, null);
    }

}
