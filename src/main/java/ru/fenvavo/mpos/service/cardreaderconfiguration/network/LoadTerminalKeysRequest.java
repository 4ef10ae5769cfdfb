/*
 * Builds the body sent to the json/UpdateKeys path to fetch new terminal keys. It holds an
 * authorization block, a "Reader" block with the serial number and type, and a "Keys" list with
 * one entry per requested key type. The list is built from the dto's set when the request is made,
 * so later changes to that set do not reach the request.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.CardReaderConfigurationInformationCollector;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyRequestModel;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/UpdateKeys")
public class LoadTerminalKeysRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private CardReaderConfigurationInformationCollector cardReaderConfigurationInformationCollector;

    @Expose
    @SerializedName("Keys")
    private List<TerminalKeyRequestModel> keys;

    public LoadTerminalKeysRequest(LoadTerminalKeysRequestDto dto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(),
                dto.getSession());
        cardReaderConfigurationInformationCollector = new CardReaderConfigurationInformationCollector(dto.getReaderSerialNumber(),
                dto.getReaderType());
        keys = collectKeyData(dto);
        canContainWebsocketInteraction = true;
    }

    /**
     * Maps each key type in the set to a TerminalKeyRequestModel through the java9 stream
     * backport, and an empty set gives an empty "Keys" list. For example, a set of two types
     * yields two entries, in the set's iteration order.
     */
    private List<TerminalKeyRequestModel> collectKeyData(LoadTerminalKeysRequestDto dto) {
        return StreamSupport.stream(dto.getTerminalKeyTypes())
                .map(TerminalKeyRequestModel::new)
                .collect(Collectors.toList());
    }

}
