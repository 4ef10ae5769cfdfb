/*
 * Supplies contactless limits for a currency: fixed defaults, overridden field by field by the
 * first list entry whose currency code matches. getCurrentContactlessLimit builds a fresh
 * ContactlessLimitConv from the defaults on each call and, when a match is found, copies its
 * non-empty values into it through isValidParametersForLimit, so neither the list entries nor the
 * defaults are changed.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.Iterator;
import java.util.List;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

@SuppressWarnings("PMD.UnusedPrivateField")
public class DefaultLimitData {

    private final String contactlessTransactionLimit;
    private final String cvmRequiredLimit;
    private final String contactlessFloorLimit;
    private final String odcvmLimit;
    private final String terminalFloorLimit;
    /**
     * May be null or hold null entries; the lookup skips both.
     */
    private final List<ContactlessLimitConv> contactlessLimitArray;

    /**
     * The five limit strings are always these constants; only the per-currency list comes from the
     * caller.
     */
    public DefaultLimitData(List<ContactlessLimitConv> contactlessLimitArray) {
        this.contactlessTransactionLimit = "10000000";
        this.cvmRequiredLimit = "100000";
        this.contactlessFloorLimit ="100";
        this.odcvmLimit = "10000000";
        this.terminalFloorLimit = "100";
        this.contactlessLimitArray = contactlessLimitArray;
    }

    public List<ContactlessLimitConv> getContactlessLimitArray() {
        return contactlessLimitArray;
    }

    public ContactlessLimitConv getCurrentContactlessLimit(String currencyCode){
        // The first constructor argument is null, so the result has no value there unless a
        // matching entry supplies one.
        ContactlessLimitConv contactlessLimitCurrent = new ContactlessLimitConv(
                null,
                contactlessTransactionLimit,
                cvmRequiredLimit,
                contactlessFloorLimit,
                odcvmLimit,
                terminalFloorLimit,currencyCode);
        // A null or empty list, or an empty currency code, skips the search and returns the
        // defaults built with the given currency code.
        if (this.contactlessLimitArray != null && !this.contactlessLimitArray.isEmpty() && EmptyUtils.isNotEmpty(currencyCode)) {
            for (ContactlessLimitConv  elementLimitConv : this.contactlessLimitArray) {
                // Only the first matching entry is used; later entries with the same code are
                // ignored. Example: if the entry for currency X sets only cvmRequiredLimit
                // "300000", the result has cvmRequiredLimit "300000" and keeps "10000000", "100",
                // "10000000" and "100" for the other limits.
                if (elementLimitConv!= null && currencyCode.equals(elementLimitConv.getCurrencyCode())) {
                    contactlessLimitCurrent = isValidParametersForLimit(contactlessLimitCurrent, elementLimitConv);
                    return contactlessLimitCurrent;
                }
            }
        }
        return contactlessLimitCurrent;
    }

    /**
     * Mutates and returns its first argument: each field of elementLimitConv that
     * EmptyUtils.isNotEmpty accepts overwrites the matching field, and the others keep the
     * defaults. No value is rejected.
     */
    private ContactlessLimitConv isValidParametersForLimit(ContactlessLimitConv contactlessLimitCurrent, ContactlessLimitConv elementLimitConv){

        if (EmptyUtils.isNotEmpty(elementLimitConv.getTagT9F5A())){
            contactlessLimitCurrent.setTagT9F5A(elementLimitConv.getTagT9F5A());
        }
        if (EmptyUtils.isNotEmpty(elementLimitConv.getContactlessTransactionLimit())){
            contactlessLimitCurrent.setContactlessTransactionLimit(elementLimitConv.getContactlessTransactionLimit());
        }
        if (EmptyUtils.isNotEmpty(elementLimitConv.getCvmRequiredLimit())){
            contactlessLimitCurrent.setCvmRequiredLimit(elementLimitConv.getCvmRequiredLimit());
        }
        if (EmptyUtils.isNotEmpty(elementLimitConv.getContactlessFloorLimit())){
            contactlessLimitCurrent.setContactlessFloorLimit(elementLimitConv.getContactlessFloorLimit());
        }
        if (EmptyUtils.isNotEmpty(elementLimitConv.getOdcvmLimit())){
            contactlessLimitCurrent.setOdcvmLimit(elementLimitConv.getOdcvmLimit());
        }
        if (EmptyUtils.isNotEmpty(elementLimitConv.getTerminalFloorLimit())){
            contactlessLimitCurrent.setTerminalFloorLimit(elementLimitConv.getTerminalFloorLimit());
        }
        return contactlessLimitCurrent;
    }
}
