/*
 * Builds the refund-registration request for an e-commerce payment, using the same
 * json/RefundRegister path as the dynamic QR variant. After the parent constructor takes the DTO,
 * pIdataContainer is rebuilt with type ECOM, no card information, and reader data taken from that
 * DTO.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/RefundRegister")
public class EcomRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public EcomRefundRegisterRequest(CardRefundRegisterDto cardRefundRegisterDto) {
        super(cardRefundRegisterDto);
        // Runs after super(), so this ECOM container is the one kept. The cast on null selects the
        // constructor overload that takes card information.
        pIdataContainer = new PIdataContainer(PIDataType.ECOM,
                                (PIDataCardInformation) null,
                                new PIDataReaderInformation.Builder()
                                        .setReaderNumber(cardRefundRegisterDto.getCardReaderNumber())
                                        .setRTP(cardRefundRegisterDto.getTerminalType())
                                        .setSN(cardRefundRegisterDto.getTerminalSerialNumber())
                                        .build());
    }
}
