/*
 * Builds the body sent to the json/InitKeys path to initialize terminal keys for one reader. It
 * holds an authorization block built from the dto's login and session, and a "Reader" block with
 * the serial number and type.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.CardReaderConfigurationInformationCollector;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.InitializeTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/InitKeys")
public class InitializeTerminalKeysRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private CardReaderConfigurationInformationCollector cardReaderConfigurationInformationCollector;

    public InitializeTerminalKeysRequest(InitializeTerminalKeysRequestDto dto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(),
                dto.getSession());
        // The collector takes the serial number before the type, the reverse of the order in the
        // dto's constructor.
        cardReaderConfigurationInformationCollector = new CardReaderConfigurationInformationCollector(dto.getReaderSerialNumber(),
                dto.getReaderType());
        // Sets the inherited canContainWebsocketInteraction flag to true, as
        // LoadTerminalKeysRequest also does, while GetOperationAccessRequest leaves it untouched.
        canContainWebsocketInteraction = true;
    }

}
