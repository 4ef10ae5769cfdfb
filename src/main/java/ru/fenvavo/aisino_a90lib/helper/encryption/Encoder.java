/*
 * Common contract for turning bytes into encrypted bytes, where a call reports its outcome as a
 * result object holding either the bytes or an error code and message.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

public interface Encoder {

    public EncodeResult encode(byte[] data);

    public static class EncodeResult extends AbstractResultWithError<byte[], ErrorWithCodeAndMessage> {

        private EncodeResult(byte[] result, ErrorWithCodeAndMessage error) {
            super(result, error);
        }

        public static EncodeResult successful(byte[] result) {
            return new EncodeResult(result, null);
        }

        public static EncodeResult error(int errorCode, String errorMessage) {
            // An error result carries null bytes, so callers must check getResult for null before
            // using it.
            return new EncodeResult(null, new ErrorWithCodeAndMessage(errorMessage, errorCode));
        }
    }
}
