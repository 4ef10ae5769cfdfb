package ru.fenvavo.mpos.service.transactions.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Style settings of the virtual PIN keyboard, by name (e.g. "VirtualPinPadStyle",
 * "amountTextSize", "setBottomBtnText"), handed on to the reader as they are.
 */
public class VirtualPinKeyboardData {

    private final Map<String, Object> virtualKeyboardConfigurationData;

    private VirtualPinKeyboardData(Builder builder) {
        this.virtualKeyboardConfigurationData = builder.data;
    }

    public Map<String, Object> getVirtualKeyboardConfigurationData() {
        return virtualKeyboardConfigurationData;
    }

    public static class Builder {
        private final Map<String, Object> data = new HashMap<>();

        public Builder(Map<String, Object> settings) {
            if (settings != null) {
                data.putAll(settings);
            }
        }

        public Builder put(String key, Object value) {
            data.put(key, value);
            return this;
        }

        public VirtualPinKeyboardData build() {
            return new VirtualPinKeyboardData(this);
        }
    }
}
