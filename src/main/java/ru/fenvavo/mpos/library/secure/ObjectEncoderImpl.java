/*
 * Serializes an object with Java object streams and passes the bytes through the injected
 * DataEncoder; decode runs the encoder first, then deserializes. Null input gives null output in
 * each direction. Stream failures are logged and produce a null result rather than an exception,
 * so only CryptoException from the encoder reaches the caller.
 */
package ru.fenvavo.mpos.library.secure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.DataEncoder;
import ru.fenvavo.mpos.service.commons.secure.ObjectEncoder;

public class ObjectEncoderImpl implements ObjectEncoder {

    private final DataEncoder dataEncoder;

    public ObjectEncoderImpl(DataEncoder dataEncoder) {
        this.dataEncoder = dataEncoder;
    }

    @Override
    public <T> byte[] encode(final T object) throws ByteEncoder.CryptoException {
        if (object == null) return null;
        byte[] encoded = null;
        try (final ByteArrayOutputStream out = new ByteArrayOutputStream();
             final ObjectOutputStream o = new ObjectOutputStream(out);) {
            // The object graph must be Serializable; otherwise writeObject throws an IOException
            // subclass, which the catch logs, so encode returns null.
            o.writeObject(object);
            encoded = out.toByteArray();
            encoded = dataEncoder.encode(encoded);
        } catch (IOException e) {
            Logger.e(e);
        }
        return encoded;
    }

    @Override
    public <T> T decode(byte[] bytes) throws ByteEncoder.CryptoException {
        if (bytes == null) return null;
        Object object = null;
        // Decoding undoes encode's steps in reverse order, and a null from the encoder stops it
        // before deserialization.
        bytes = dataEncoder.decode(bytes);
        if (bytes == null) return null;
        try (final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
             final ObjectInputStream o = new ObjectInputStream(in);) {
            object = o.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.e(e);
        }
        //noinspection unchecked
        return (T) object;
    }
}
