/*
 * Carries a map of virtual keyboard configuration values, set once through the Builder. The map
 * reference is passed through unchanged, so entries the caller adds to its map later also appear
 * in getVirtualKeyboardConfigurationData.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

import java.util.HashMap;

public class AdditionalData {

    private final HashMap<String, Object> virtualKeyboardConfigurationData;

    private AdditionalData(Builder builder) {
        this.virtualKeyboardConfigurationData = builder.virtualKeyboardConfigurationData;
    }

    public HashMap<String, Object> getVirtualKeyboardConfigurationData() {
        return virtualKeyboardConfigurationData;
    }

    public static class Builder {

        private final HashMap<String, Object> virtualKeyboardConfigurationData;

        public Builder(HashMap<String, Object> virtualKeyboardConfigurationData) {
            this.virtualKeyboardConfigurationData = virtualKeyboardConfigurationData;
        }

        public AdditionalData build() {
            return new AdditionalData(this);
        }

    }

}
