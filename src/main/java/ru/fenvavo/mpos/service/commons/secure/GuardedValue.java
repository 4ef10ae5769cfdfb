/*
 * Keeps a private copy of a byte array that can be zeroed on demand. Each factory copies its
 * input, and getAndClean hands out a copy and then wipes the stored bytes. Once wiped, an instance
 * rejects further reads or clones with IllegalStateException. The cleaned flag is the only mutable
 * state besides the array contents, and it never goes back to false.
 */
package ru.fenvavo.mpos.service.commons.secure;

import java.util.Arrays;

/**
 * Обертка над объектом byte[] с возможностью очистки
 */
public class GuardedValue {

    private final byte[] value;
    private boolean cleaned;

    private GuardedValue(final byte[] value) {
        if (value == null) {
            throw new IllegalArgumentException("GuardedValue can't be null!");
        }

        // Cloning makes the caller's array and this one independent, so wiping either leaves the
        // other intact.
        this.value = value.clone();
    }

    public static GuardedValue wrap(final byte[] value) {
        if (value == null) {
            return null;
        }

        return new GuardedValue(value);
    }

    /**
     * Copies first and then zeroes the caller's array, so afterwards only this instance holds the
     * bytes.
     */
    public static GuardedValue wrapAndCleanSource(final byte[] value) {
        if (value == null) {
            return null;
        }

        final GuardedValue copy = new GuardedValue(value);
        cleanArray(value);
        return copy;
    }

    public byte[] getAndClean() {
        checkCleaned();

        // The copy is taken before the wipe, so the caller gets the original bytes while the
        // stored array becomes all zeros.
        final byte[] copy = value.clone();
        clean();
        return copy;
    }

    public static GuardedValue clone(final GuardedValue src) {
        if (src == null) {
            return null;
        }

        src.checkCleaned();

        return new GuardedValue(src.value.clone());
    }

    public static GuardedValue cloneAndClean(final GuardedValue src) {
        if (src == null) {
            return null;
        }

        src.checkCleaned();

        final GuardedValue copy = new GuardedValue(src.value.clone());
        src.clean();
        return copy;
    }

    /**
     * It does not consult the flag, so calling it again simply zeroes the array once more.
     */
    public void clean() {
        cleanArray(value);
        cleaned = true;
    }

    public boolean isCleaned() {
        return cleaned;
    }

    private static void cleanArray(final byte[] arr) {
        Arrays.fill(arr, (byte) 0);
    }

    private void checkCleaned() {
        if (cleaned) {
            throw new IllegalStateException("The Guarded field has already cleaned");
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof GuardedValue)) {
            return false;
        }
        // Compares current contents, so two wiped values of equal length count as equal.
        return Arrays.equals(value, ((GuardedValue) obj).value);
    }
}
