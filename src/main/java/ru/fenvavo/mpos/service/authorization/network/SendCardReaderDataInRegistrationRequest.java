/*
 * Registration request that sends client version data together with a card reader access code and
 * PIN. Both constructors build the same shape: a version collector for phone info, application
 * version and mobile environment, without OS version, and a CardReaderRequestDataCollector that
 * holds only the code in the first slot and the PIN in the fifth. The DTO constructor reads only
 * getCode and getPin from the reader information.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;

public class SendCardReaderDataInRegistrationRequest extends BaseRequest {

    private VersionRequestDataCollector versionRequestDataCollector;

    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    /**
     * Constructor of object that only requires code and pin for successful communication
     *
     * @param code Access code
     * @param pin  Access PIN
     */
    public SendCardReaderDataInRegistrationRequest(String code, String pin) {

        versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.PHONE_INFO,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.MOBILE_ENVIRONMENT
        );
        // For code c and pin p, the arguments are c, null, null, null, p, null, null, so every
        // other reader slot is left empty.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(code, null, null, null, pin, null, null);
    }

    public SendCardReaderDataInRegistrationRequest(CardReaderInformationDto readerInformation) {
        versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.PHONE_INFO,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.MOBILE_ENVIRONMENT
        );

        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                readerInformation.getCode(),
                null,
                null,
                null,
                readerInformation.getPin(),
                null,
                null
        );
    }
}
