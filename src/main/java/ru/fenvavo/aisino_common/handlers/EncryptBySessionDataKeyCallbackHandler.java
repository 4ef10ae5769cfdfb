/*
 * Receives session-data-key encryption results; failures arrive through the inherited error
 * callback.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.EncryptBySessionKeyCommandResultData;

public interface EncryptBySessionDataKeyCallbackHandler extends ErrorCallback {

    void onDataEncrypted(EncryptBySessionKeyCommandResultData encryptData);
}
