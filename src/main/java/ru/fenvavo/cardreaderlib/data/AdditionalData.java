/*
 * Holds the on-screen PIN keyboard settings and can be created only through its Builder, which
 * takes the settings map in its constructor.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.HashMap;

/**
 * Settings of the on-screen PIN keyboard a reader asked for.
 */
public class AdditionalData {

    private final HashMap<String, Object> virtualKeyboardConfigurationData;

    private AdditionalData(Builder builder) {
        // Keeps the builder's map by plain assignment, so later changes the caller makes to that
        // map show through getVirtualKeyboardConfigurationData.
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
