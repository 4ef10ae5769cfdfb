package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to the ActivationSecondStepRequest: its result code and description only.
 */
public class ActivationSecondStepResponse extends BaseResponse {
}
