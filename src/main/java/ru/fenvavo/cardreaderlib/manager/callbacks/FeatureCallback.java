package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Error side shared by the callbacks of optional reader features.
 */
public interface FeatureCallback {
    void onError(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
