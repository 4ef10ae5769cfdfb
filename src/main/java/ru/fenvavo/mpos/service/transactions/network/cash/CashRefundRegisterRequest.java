/*
 * Cash refund registration request. The abstract refund parent handles the DTO first, and this
 * constructor then assigns the inherited pIdataContainer with CASH-typed payment-instrument data.
 * Its JsonPath names RefundRegister, and the expense-refund subclass reuses this constructor
 * unchanged.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("json/RefundRegister")
public class CashRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public CashRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);
        // The Alipay code slot is null for a cash refund. The reader information is built from the
        // DTO's terminal serial number, card reader number and terminal type.
        this.pIdataContainer = new PIdataContainer(
                PIDataType.CASH,
                (PIDataAlipayCode) null,
                new PIDataReaderInformation.Builder()
                        .setSN(dto.getTerminalSerialNumber())
                        .setReaderNumber(dto.getCardReaderNumber())
                        .setRTP(dto.getTerminalType())
                        .build()
        );
    }
}
