package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Map;

/**
 * Additional settings handed to the reader: the on-screen PIN keyboard's configuration.
 */
public class AdditionalDataConv {

    private final Map<String, Object> virtualKeyboardConfigurationData;

    public AdditionalDataConv(Map<String, Object> virtualKeyboardConfigurationData) {
        this.virtualKeyboardConfigurationData = virtualKeyboardConfigurationData;
    }

    public Map<String, Object> getVirtualKeyboardConfigurationData() {
        return virtualKeyboardConfigurationData;
    }
}
