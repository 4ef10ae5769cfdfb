/*
 * Generic test that decides whether given vendor information is acceptable.
 */
package ru.fenvavo.mpos.service.commons.vendor;

public interface Checker<T> {
    boolean check(T vendorInformation);
}
