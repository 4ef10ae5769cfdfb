/*
 * Bundles the inputs of a reader configuration: two lists of application IDs (contactless and
 * general), public keys, contactless limits, a contactless mode and a currency string.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class ConfigurationDataFile {
    private final List<ApplicationId> arrayContactlessApplicationIds;
    private final List<ApplicationId> arrayApplicationIds;
    private final List<PublicKey> arrayPublicKeys;
    private final List<ContactlessLimit> contactlessLimits;
    /**
     * Held alongside the limits list but not checked against it.
     */
    private final ContactlessMode contactlessMode;
    /**
     * Plain string; no format or length is enforced here.
     */
    private final String currency;

    /**
     * The lists are stored by reference, not copied, so changes the caller makes to them after
     * construction show through the getters below.
     */
    public ConfigurationDataFile(List<ApplicationId> arrayContactlessApplicationIds,
                                 List<ApplicationId> arrayApplicationIds,
                                 List<PublicKey> arrayPublicKeys,
                                 List<ContactlessLimit> contactlessLimits,
                                 ContactlessMode contactlessMode,
                                 String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationId> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationId> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKey> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }
}
