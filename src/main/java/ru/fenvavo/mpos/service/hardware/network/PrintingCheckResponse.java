package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Reply to the Fiscal request that tells the host a receipt was printed; only the base session
 * data.
 */
public class PrintingCheckResponse extends BaseSessionResponse {
}
