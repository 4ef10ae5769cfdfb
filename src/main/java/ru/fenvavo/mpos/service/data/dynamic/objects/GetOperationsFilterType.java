/*
 * Two constants with no data, used only by identity.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationsFilterType {
    ALL,
    CURRENT_OPERATION_DAY
}
