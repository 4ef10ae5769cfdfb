/*
 * Process-wide set of configuration flags and timeouts that other parts of the program set and
 * read. Unlike the other holders, it needs no init: getInstance creates the instance on first use.
 * Values live only in memory, so they return to their defaults when the process restarts. Only the
 * offline mode accessors are synchronized.
 */
package ru.fenvavo.mpos.service.data;

/**
 * Singleton holder of custom configuration settings.
 */
public class CustomConfigurationHolder {

    //singleton
    private static CustomConfigurationHolder instance = null;

    /**
     * Defaults to false until set, like the other boolean flags that have no initializer.
     */
    private boolean forbidCachingTerminalKeys;
    private boolean isOfflineMode = false;
    private boolean isVisaTest23Completed = false;

    /**
     * Both timeouts are boxed and stay null until set, so callers that unbox them must handle the
     * unset case; no unit is enforced here.
     */
    private Integer shutDownModeTime;
    private Integer energySaverModeTime;

    /**
     * These three flags start false and keep whatever value was last set.
     */
    private boolean needCheckInternetConnection;
    private boolean needFinalRequest;
    private boolean lazyTerminalConfiguration;

    private CustomConfigurationHolder() {
    }

    /**
     * Return this Singleton instance
     *
     * @return instance of CustomConfigurationHolder class
     */
    public static synchronized CustomConfigurationHolder getInstance() {
        if (instance == null) {
            // Creation happens under the class lock, so concurrent first calls still produce a
            // single instance.
            instance = new CustomConfigurationHolder();
        }
        return instance;
    }

    public boolean isForbidCachingTerminalKeys() {
        return forbidCachingTerminalKeys;
    }

    public void setForbidCachingTerminalKeys(boolean forbidCachingTerminalKeys) {
        this.forbidCachingTerminalKeys = forbidCachingTerminalKeys;
    }

    /**
     * Synchronized on the instance, so a change made on one thread is seen by readers on other
     * threads.
     */
    public synchronized boolean isOfflineMode() {
        return isOfflineMode;
    }

    public synchronized void setOfflineMode(boolean offlineMode) {
        this.isOfflineMode = offlineMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public void setShutDownModeTime(Integer shutDownModeTime) {
        this.shutDownModeTime = shutDownModeTime;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public void setEnergySaverModeTime(Integer energySaverModeTime) {
        this.energySaverModeTime = energySaverModeTime;
    }

    public void setVisaTest23Completed(boolean visaTest23Completed) {
        isVisaTest23Completed = visaTest23Completed;
    }

    public boolean isNeedCheckInternetConnection() {
        return needCheckInternetConnection;
    }

    public void setNeedCheckInternetConnection(boolean needCheckInternetConnection) {
        this.needCheckInternetConnection = needCheckInternetConnection;
    }

    public boolean isNeedFinalRequest() {
        return needFinalRequest;
    }

    public void setNeedFinalRequest(boolean needFinalRequest) {
        this.needFinalRequest = needFinalRequest;
    }

    public boolean isLazyTerminalConfiguration() {
        return lazyTerminalConfiguration;
    }

    public void setLazyTerminalConfiguration(boolean lazyTerminalConfiguration) {
        this.lazyTerminalConfiguration = lazyTerminalConfiguration;
    }
}
