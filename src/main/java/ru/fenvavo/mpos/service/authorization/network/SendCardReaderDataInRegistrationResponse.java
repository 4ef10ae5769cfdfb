package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to the reader code and PIN sent in registration: the type of the registered reader.
 */
public class SendCardReaderDataInRegistrationResponse extends BaseResponse {

    @Expose
    @SerializedName("RTP")
    private CardReaderType cardReaderType;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }
}
