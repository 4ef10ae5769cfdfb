package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Reply to the primary request of adding a card reader: the type of the reader the host binds
 * (UNKNOWN when the answer names none).
 */
public class SendPrimaryDataInAddAdditionalCardReaderResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("@rtp")
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }
}
