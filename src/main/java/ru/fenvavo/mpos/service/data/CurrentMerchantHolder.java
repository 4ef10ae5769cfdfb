package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Remembers across starts which merchant was activated last on the device.
 */
public class CurrentMerchantHolder {
    static final String LAST_ACTIVATED_MERCHANT_KEY = "lastActivatedMerchant";

    private final SharedPreferencesManager preferencesManager;

    CurrentMerchantHolder(SharedPreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    public synchronized void setLastActivatedMerchant(String title) {
        preferencesManager.chain(title, LAST_ACTIVATED_MERCHANT_KEY, String.class).commit();
    }

    /**
     * Null when no merchant has been activated yet.
     */
    public synchronized MerchantData getLastActivatedMerchant() {
        String title = preferencesManager.loadData(LAST_ACTIVATED_MERCHANT_KEY, null, String.class);
        return title == null ? null : new MerchantData(title);
    }
}
