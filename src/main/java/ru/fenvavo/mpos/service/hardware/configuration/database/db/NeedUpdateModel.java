/*
 * Maps reader serial numbers to configuration URLs; ConfigurationHolder.needUpdateConfiguration
 * fills it.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.db;

import java.util.HashMap;
import java.util.Map;

public class NeedUpdateModel {

    private Map<String, String> serialNumberReaderList = new HashMap<>();

    public Map<String, String> getSerialNumberReaders() {
        return serialNumberReaderList;
    }

    public void setSerialNumberReader(String data, String url) {
        // Drops everything up to and including the first colon, so "ConfigurationID:123" becomes
        // "123". With no colon, indexOf gives -1 and the whole string stays. data must not be
        // null.
        String newUrl = data.substring(data.indexOf(":") + 1);
        serialNumberReaderList.put(newUrl, url);
    }
}
