/*
 * Builds the refund-registration request for a dynamic QR payment, sent under the
 * json/RefundRegister path. The parent constructor receives the refund DTO first. The constructor
 * then sets the inherited pIdataContainer to one typed DYNAMIC_QR. That container has no card
 * information, only reader number, terminal type and serial number copied from the same DTO.
 */
package ru.fenvavo.mpos.service.transactions.network.dynamicqr;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/RefundRegister")
public class DynamicQrRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public DynamicQrRefundRegisterRequest(CardRefundRegisterDto cardRefundRegisterDto) {
        super(cardRefundRegisterDto);
        // Assigned after super(), so it replaces whatever the parent constructor left in the
        // field. Casting the null argument fixes which PIdataContainer constructor overload it
        // matches.
        pIdataContainer = new PIdataContainer(PIDataType.DYNAMIC_QR,
                                (PIDataCardInformation) null,
                                new PIDataReaderInformation.Builder()
                                        .setReaderNumber(cardRefundRegisterDto.getCardReaderNumber())
                                        .setRTP(cardRefundRegisterDto.getTerminalType())
                                        .setSN(cardRefundRegisterDto.getTerminalSerialNumber())
                                        .build());
    }
}
