/*
 * Holds two initialisation statuses, one for security checks and one for service dispatcher
 * startup, in volatile fields so that a status set on one thread is seen on others. isInitialized
 * is true once both statuses have left NOT_INITIALIZED, whatever value they took. isOk
 * additionally needs both to be OK. For example, security OK with dispatcher SKIP_INITIALIZATION
 * is initialised but not ok. clear resets both values, and the constructor starts from that state.
 */
package ru.fenvavo.mpos.library;

public class InitiationHelper {

    private volatile Status securityChecksStatus;
    private volatile Status serviceDispatcherStatus;

    InitiationHelper() {
        clear();
    }

    void setSecurityChecksStatus(Status checksStatus) {
        securityChecksStatus = checksStatus;
    }

    void setServiceDispatcherServicesInitializationStatus(Status servicesInitializationStatus) {
        this.serviceDispatcherStatus = servicesInitializationStatus;
    }

    public boolean isInitialized() {
        return checkInitialized(securityChecksStatus) && checkInitialized(serviceDispatcherStatus);
    }

    public boolean isOk() {
        return isInitialized() && checkOk(securityChecksStatus) && checkOk(serviceDispatcherStatus);
    }

    void clear() {
        securityChecksStatus = Status.NOT_INITIALIZED;
        serviceDispatcherStatus = Status.NOT_INITIALIZED;
    }

    private boolean checkInitialized(Status status) {
        return status != Status.NOT_INITIALIZED;
    }

    private boolean checkOk(Status status) {
        return status == Status.OK;
    }

    public enum Status {
        NOT_INITIALIZED, SKIP_INITIALIZATION, OK, FAILED
    }
}
