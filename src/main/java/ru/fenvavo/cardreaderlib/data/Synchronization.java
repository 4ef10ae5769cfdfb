package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Hands a value back to a reader thread that waits for it (e.g. the index of the chosen
 * application).
 */
public class Synchronization<T> {
    private final SynchronizeUtils.Synchronization<T> synchronization;

    public Synchronization(SynchronizeUtils.Synchronization<T> synchronization) {
        this.synchronization = synchronization;
    }

    public void unlockAndReturnValue(T value) {
        synchronization.unlockAndReturnValue(value);
    }
}
