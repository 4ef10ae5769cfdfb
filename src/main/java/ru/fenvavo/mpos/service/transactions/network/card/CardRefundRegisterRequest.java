/*
 * Builds the card refund-register request that is serialized under json/RefundRegister. After the
 * shared refund fields are set, it creates a card-reader collector and a PIData container of type
 * CARD. That container has no card information block and carries only reader details. The request
 * is then marked as one that can involve websocket interaction.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/RefundRegister")
public class CardRefundRegisterRequest extends AbstractRefundRegisterRequest {

    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    /**
     * Serialized under the key RTP. No code in this class assigns it, so it holds the int default
     * of 0.
     */
    @Expose
    @SerializedName(value = "RTP")
    private int rtp;

    public CardRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);

        // The reader number is passed in two positions, the first and the fourth; the other five
        // arguments are null.
        this.cardReaderRequestDataCollector =
                new CardReaderRequestDataCollector(
                        dto.getCardReaderNumber(),
                        null,
                        null,
                        dto.getCardReaderNumber(),
                        null,
                        null,
                        null);

        // The null card block is cast to PIDataCardInformation because PIdataContainer also has a
        // form taking a PIDataAlipayCode in that position, and a bare null would match both. The
        // reader block holds the reader number, terminal type and serial number.
        this.pIdataContainer = new PIdataContainer(
                PIDataType.CARD,
                (PIDataCardInformation) null,
                new PIDataReaderInformation.Builder()
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setRTP(dto.getTerminalType())
                        .setSN(dto.getTerminalSerialNumber())
                        .build());

        // Inherited flag marking that this request can involve websocket interaction; it is set
        // after super(dto).
        canContainWebsocketInteraction = true;
    }


}
