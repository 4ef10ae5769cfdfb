package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to the ChangePasswordRequest: its result code and description only.
 */
public class ChangePasswordResponse extends BaseSessionResponse {
}
