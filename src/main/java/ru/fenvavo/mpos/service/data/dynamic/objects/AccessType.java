package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Which part of the host's access block an operation flag came from.
 */
public enum AccessType {
    OPERATION,
    TEST_CONNECTION
}
