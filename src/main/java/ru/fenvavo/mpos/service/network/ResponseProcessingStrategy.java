package ru.fenvavo.mpos.service.network;

/**
 * Decides from a parsed answer whether the request succeeded or has to be repeated.
 */
public interface ResponseProcessingStrategy {

    boolean isSuccessful(Mappable response);

    boolean shouldBeRepeated(Mappable response);
}
