/*
 * Builds the Alipay refund request that is serialized under json/Refund2. Its construction matches
 * AlipayRefundRegisterRequest: shared refund fields come from AbstractRefundRegisterRequest, then
 * a PIData container is built from the money type, an optional identity code and the reader
 * details.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/Refund2")
public class AlipayRefundRequest extends AbstractRefundRegisterRequest {

    public AlipayRefundRequest(CardRefundRegisterDto dto) {
        super(dto);
        PIDataAlipayCode pidataAlipayCode = null;
        // Without an identity code type, the code block stays null. When one is present, its code
        // and its type's code are both read, so getType() must not be null.
        if (dto.getIdentityCodeType() != null) {
            pidataAlipayCode = new PIDataAlipayCode.Builder()
                    .setCode(dto.getIdentityCodeType().getCode())
                    .setType(dto.getIdentityCodeType().getType().getCode())
                    .build();
        }
        // Set after super(dto), so it overrides the inherited field. The reader info carries the
        // reader number, terminal type (as RTP) and terminal serial number.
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
