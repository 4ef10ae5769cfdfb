package ru.fenvavo.mpos.service.network;

/**
 * Marks the objects the network layer maps to and from JSON: requests, responses and the parts
 * they are made of.
 */
public interface Mappable {
}
