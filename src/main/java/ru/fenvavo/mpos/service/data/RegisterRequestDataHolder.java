package ru.fenvavo.mpos.service.data;

/**
 * Whether the host allows registering online, as its last connection check said.
 */
public class RegisterRequestDataHolder {

    private static RegisterRequestDataHolder instance;

    private Boolean allowed;

    private RegisterRequestDataHolder() {
    }

    public static synchronized RegisterRequestDataHolder getInstance() {
        if (instance == null) {
            instance = new RegisterRequestDataHolder();
        }
        return instance;
    }

    public synchronized void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * False until a connection check allowed it.
     */
    public synchronized boolean isAllowed() {
        return allowed != null && allowed;
    }
}
