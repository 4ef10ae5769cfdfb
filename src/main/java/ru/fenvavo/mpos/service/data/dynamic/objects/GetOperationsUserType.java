/*
 * Three constants with no data; UNKNOWN is declared first, so its ordinal is 0.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationsUserType {
    UNKNOWN,
    CURRENT,
    ALL
}
