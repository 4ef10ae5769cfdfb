/*
 * The reply to the key initialization request, which adds no fields to BaseSessionResponse.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class InitializeTerminalKeysResponse extends BaseSessionResponse {
}
