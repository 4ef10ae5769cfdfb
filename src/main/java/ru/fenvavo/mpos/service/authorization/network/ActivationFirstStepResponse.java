package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to the ActivationFirstStepRequest: its result code and description only.
 */
public class ActivationFirstStepResponse extends BaseResponse {
}
