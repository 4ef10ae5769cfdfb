package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to json/SetStepParams; it adds no fields to BaseSessionResponse.
 */
public class SetStepParamsResponse extends BaseSessionResponse {
}
