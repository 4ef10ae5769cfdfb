package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of the Alipay payment request. It carries nothing beyond the base data transfer object; the request that takes it sends
 * only its collectors.
 */
public class AlipayPaymentDto extends DataTransferObject {
}
