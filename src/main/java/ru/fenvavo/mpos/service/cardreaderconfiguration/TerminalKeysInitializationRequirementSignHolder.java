/*
 * A lazily created singleton that persists one boolean flag saying whether terminal keys need
 * initializing. It keeps the flag in ObjectDataBaseManager under a fixed key: saveSign writes it,
 * and the getter reads it with false as the fallback.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;

public class TerminalKeysInitializationRequirementSignHolder {

    /**
     * Changing this key would leave flags saved under the old key unread.
     */
    private static final String SIGN_SERIALIZE_KEY = "TerminalKeysInitializationRequirementSign_Key";

    private static TerminalKeysInitializationRequirementSignHolder instance;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TerminalKeysInitializationRequirementSignHolder getInstance() {
        if (instance == null) {
            instance = new TerminalKeysInitializationRequirementSignHolder();
        }
        return instance;
    }

    public void saveSign(boolean isRequired) {
        ObjectDataBaseManager.getInstance().write(SIGN_SERIALIZE_KEY, isRequired);
    }

    public boolean isTerminalKeysInitializationRequirement() {
        return ObjectDataBaseManager.getInstance().read(SIGN_SERIALIZE_KEY, false);
    }

}
