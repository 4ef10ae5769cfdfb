package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

/**
 * Answer to json/ReversalContinue, the confirm step of a reversal.
 */
public class ReversalContinueResponse extends AbstractConfirmResponse {
}
