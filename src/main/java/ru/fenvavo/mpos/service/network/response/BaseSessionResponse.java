package ru.fenvavo.mpos.service.network.response;

/**
 * Base of the answers to requests made within an operator's session.
 */
public abstract class BaseSessionResponse extends BaseResponse {
}
