/*
 * Callback with four outcomes: success carrying SafetyNetData, two failures carrying a message,
 * and one needing a Google Play update.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.secure.safetynet.SafetyNetData;

public interface SafetyNetHandler {
    void onSuccess(SafetyNetData safetyNetData);

    void onCantGetResponse(String message);

    void onIncorrectInputData(String message);

    void onNeedUpdateGooglePlay();
}
