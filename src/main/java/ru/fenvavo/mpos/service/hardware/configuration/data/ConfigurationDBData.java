package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.io.Serializable;
import java.util.HashMap;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

/**
 * What was last uploaded to a reader: the hash of each configuration file by its type, and the URL
 * of the configuration to fetch. A type never uploaded reads as an empty hash.
 */
public class ConfigurationDBData implements Serializable {

    private HashMap<String, String> configHashes = new HashMap<>();
    private String url;

    public ConfigurationDBData() {
    }

    public void saveConfig(String hash, TypeUploadFirmwareConv type) {
        if (type != null) {
            configHashes.put(type.name(), hash);
        }
    }

    public String getConfig(TypeUploadFirmwareConv type) {
        String hash = type == null ? null : configHashes.get(type.name());
        return hash != null ? hash : "";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConfigurationDBData that = (ConfigurationDBData) o;
        return configHashes.equals(that.configHashes) && (url == null ? that.url == null : url.equals(that.url));
    }

    @Override
    public int hashCode() {
        return 31 * configHashes.hashCode() + (url != null ? url.hashCode() : 0);
    }
}
