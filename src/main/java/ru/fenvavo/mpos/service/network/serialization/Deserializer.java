package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Turns the host's answer into an object of the given class.
 */
public interface Deserializer {

    <T extends Mappable> T deserialize(Class<? extends T> clazz, String input) throws DeserializationException;
}
