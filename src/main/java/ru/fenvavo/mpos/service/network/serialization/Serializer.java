package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Turns a request into the text sent to the host.
 */
public interface Serializer {

    String serialize(Mappable request) throws SerializationException;
}
