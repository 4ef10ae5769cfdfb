/*
 * Holds the current Configuration and a per-reader-type flag that says whether the reader's
 * configuration needs updating during the next transaction. Each method synchronizes on the
 * holder. clearData resets both the configuration and the flags.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.HashMap;

import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;

public class ConfigurationDataHolder {

    private Configuration configuration;

    /**
     * Keyed by reader type code. Keys are added only through setNeedUpdate...; fill... changes the
     * values of existing keys only.
     */
    private final HashMap<String, Boolean> needUpdateReaderConfigurationDuringNextTransaction = new HashMap<>();

    public synchronized Configuration getConfiguration() {
        return configuration;
    }

    public synchronized void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns a nullable Boolean: null for a reader code that was never set, so callers must check
     * before unboxing.
     */
    public synchronized Boolean isNeedUpdateReaderConfigurationDuringNextTransaction(String readerTypeCode) {
        return needUpdateReaderConfigurationDuringNextTransaction.get(readerTypeCode);
    }

    public synchronized void setNeedUpdateReaderConfigurationDuringNextTransaction(String readerTypeCode, boolean needUpdateReaderConfigurationDuringNextTransaction) {
        this.needUpdateReaderConfigurationDuringNextTransaction.put(readerTypeCode, needUpdateReaderConfigurationDuringNextTransaction);
    }

    /**
     * Overwrites every existing entry with the same value. On an empty map this does nothing, and
     * it never adds reader codes.
     */
    public synchronized void fillNeedUpdateReaderConfigurationDuringNextTransaction(boolean isNeedUpdate) {
        for (String key : this.needUpdateReaderConfigurationDuringNextTransaction.keySet()) {
            this.needUpdateReaderConfigurationDuringNextTransaction.put(key, isNeedUpdate);
        }
    }

    /**
     * After this call, getConfiguration returns null until setConfiguration is called again.
     */
    synchronized void clearData() {
        configuration = null;
        needUpdateReaderConfigurationDuringNextTransaction.clear();
    }
}
