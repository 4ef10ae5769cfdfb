/*
 * Builds the Alipay refund-register request that is serialized under json/RefundRegister.
 * AbstractRefundRegisterRequest fills the shared refund fields first. The constructor then assigns
 * pIdataContainer with three parts: a type derived from the DTO's money interaction type, an
 * optional identity code block, and the reader details.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/RefundRegister")
public class AlipayRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public AlipayRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);
        PIDataAlipayCode pidataAlipayCode = null;
        // The identity code block is optional. With no identity code type on the DTO, null goes to
        // the container. Otherwise both its code and its type's code are copied, so getType() must
        // then be non-null.
        if (dto.getIdentityCodeType() != null) {
            pidataAlipayCode = new PIDataAlipayCode.Builder()
                    .setCode(dto.getIdentityCodeType().getCode())
                    .setType(dto.getIdentityCodeType().getType().getCode())
                    .build();
        }
        // Assigned after super(dto), so this container replaces any value the base constructor
        // left in the field. The reader block takes the reader number, the terminal type as RTP
        // and the terminal serial number.
        this.pIdataContainer = new PIdataContainer(
                new PIData(dto.getTransactionMoneyType()).getPiDataType(),
                pidataAlipayCode,
                new PIDataReaderInformation.Builder()
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setRTP(dto.getTerminalType())
                        .setSN(dto.getTerminalSerialNumber())
                        .build());

    }


}
