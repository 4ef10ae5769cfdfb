package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Interface a card application (AID) belongs to.
 */
public enum ApplicationIdentifierType {
    UNKNOWN,
    CONTACT,
    CONTACTLESS
}
