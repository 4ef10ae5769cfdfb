package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Singleton merchant data holder.
 * */
public class MerchantDataHolder {

    private static final String MERCHANT_ID_KEY = "MERCHANT_ID_KEY";
    private static final String MERCHANT_CATEGORY_CODE_KEY =
            "MERCHANT_CATEGORY_CODE_KEY";
    private static final String MERCHANT_NAME_AND_LOCATION_KEY =
            "MERCHANT_NAME_AND_LOCATION_KEY";

    private static MerchantDataHolder instance = null;

    private String merchantNameAndLocation = null;
    private String merchantCategoryCode = null;
    private Long merchantId = null;

    private final SharedPreferencesManager secureSharedPreferencesManager;

    /**
     * Because init builds the instance through this constructor, a null manager makes init throw
     * and leaves any previous instance in place.
     */
    private MerchantDataHolder(SharedPreferencesManager secureSharedPreferencesManager) {
        if (secureSharedPreferencesManager == null) {
            throw new IllegalArgumentException("Not null preferences manager required!");
        }
        this.secureSharedPreferencesManager = secureSharedPreferencesManager;
    }

    /**
     * Return this Singleton instance
     *
     * @return instance of MerchantDataHolder class
     */
    public static MerchantDataHolder getInstance() {
        // Reads the field once so the check and the return use the same reference.
        MerchantDataHolder holder = instance;
        if (holder == null) {
            throw new IllegalStateException("MerchantId holder has not been initialized!");
        }
        return holder;
    }

    /**
     * Initialize this Singleton
     */
    public static void init(SharedPreferencesManager secureSharedPreferencesManager) {
        instance = new MerchantDataHolder(secureSharedPreferencesManager);
    }

    /**
     * Setting merchant id in storage
     *
     * @param merchantId long merchant id
     */
    public synchronized void setMerchantId(long merchantId) {
        // Zero is ignored and leaves the cached and stored id unchanged. Zero is also what
        // getMerchantId returns when nothing is stored.
        if (merchantId != 0) {
            this.merchantId = merchantId;
            secureSharedPreferencesManager.chain(Long.valueOf(merchantId), MERCHANT_ID_KEY, Long.class).commit();
        }
    }

    /**
     * Setting merchant category code in storage
     *
     * @param merchantCategoryCode String value
     */
    public synchronized void setMerchantCategoryCode(String merchantCategoryCode) {
        // Null is ignored, so the stored code cannot be cleared through this setter.
        if (merchantCategoryCode != null) {
            this.merchantCategoryCode = merchantCategoryCode;
            secureSharedPreferencesManager.chain(merchantCategoryCode, MERCHANT_CATEGORY_CODE_KEY, String.class).commit();
        }
    }

    /**
     * Setting merchant name and location arguments in storage
     *
     * @param merchantNameAndLocation String value
     */
    public synchronized void setMerchantNameAndLocation(String merchantNameAndLocation) {
        // Null is ignored, so the stored value cannot be cleared through this setter.
        if (merchantNameAndLocation != null) {
            this.merchantNameAndLocation = merchantNameAndLocation;
            secureSharedPreferencesManager.chain(merchantNameAndLocation, MERCHANT_NAME_AND_LOCATION_KEY, String.class).commit();
        }
    }

    /**
     * Getting merchant id from storage
     *
     * @return merchantId long
     */
    public synchronized long getMerchantId() {
        // When nothing is stored, 0 is loaded and cached, so storage is not read again.
        if (merchantId == null) {
            merchantId = secureSharedPreferencesManager.loadData(MERCHANT_ID_KEY, 0L, Long.class);
        }
        return merchantId;
    }

    /**
     * Getting merchant category code from storage
     *
     * @return merchantCategoryCode String
     */
    public synchronized String getMerchantCategoryCode() {
        // A missing code stays null, so storage is read on every call until a code is stored.
        if (merchantCategoryCode == null) {
            merchantCategoryCode = secureSharedPreferencesManager
                    .loadData(MERCHANT_CATEGORY_CODE_KEY, null, String.class);
        }
        return merchantCategoryCode;
    }

    /**
     * Getting merchant name and location arguments from storage
     *
     * @return merchantNameAndLocation String
     */
    public synchronized String getMerchantNameAndLocation() {
        // A missing value loads as an empty string, which is cached. Unlike the category code,
        // storage is then not read again.
        if (merchantNameAndLocation == null) {
            merchantNameAndLocation = secureSharedPreferencesManager
                    .loadData(MERCHANT_NAME_AND_LOCATION_KEY, "", String.class);
        }
        return merchantNameAndLocation;
    }
}
