/*
 * Turns a protected key into raw key bytes and reports failure as the checked UnwrapException.
 */
package ru.fenvavo.mpos.library.secure;

public interface KeyUnwrapper {
    byte[] unwrap(byte[] keyBytes) throws UnwrapException;

    class UnwrapException extends Exception {
        public UnwrapException(String s) {
            super(s);
        }

        public UnwrapException(Throwable throwable) {
            super(throwable);
        }
    }
}
