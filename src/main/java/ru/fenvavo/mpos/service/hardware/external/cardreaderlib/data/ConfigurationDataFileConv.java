/*
 * Immutable bundle of what a reader configuration file is built from. The constructor keeps each
 * list reference as passed and the getters return those same references, so later changes to a
 * caller's list show through this object. No argument is checked or defaulted, so a null list,
 * mode or currency is stored and handed back as null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

/**
 * What a reader configuration file is made of: contactless and contact application ids, CA
 * public keys, contactless limits and mode, and the currency.
 */
public class ConfigurationDataFileConv {

    /**
     * The contactless ids come first in the constructor and share their type with the contact list
     * below. Passing the two in the wrong order therefore compiles and goes unnoticed here.
     */
    private final List<ApplicationIdConv> arrayContactlessApplicationIds;
    private final List<ApplicationIdConv> arrayApplicationIds;
    private final List<PublicKeyConv> arrayPublicKeys;
    private final List<ContactlessLimitConv> contactlessLimits;
    private final ContactlessModeConv contactlessMode;
    private final String currency;

    public ConfigurationDataFileConv(List<ApplicationIdConv> arrayContactlessApplicationIds,
                                     List<ApplicationIdConv> arrayApplicationIds,
                                     List<PublicKeyConv> arrayPublicKeys,
                                     List<ContactlessLimitConv> contactlessLimits,
                                     ContactlessModeConv contactlessMode,
                                     String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationIdConv> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationIdConv> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKeyConv> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimitConv> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }
}
