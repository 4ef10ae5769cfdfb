package ru.fenvavo.mpos.service.configuration;

/**
 * Why the processing server could not be reached.
 */
public enum CheckConnectionErrorReason {
    /**
     * The device has no internet connection.
     */
    NO_INTERNET,
    /**
     * The internet is there, but the server does not answer.
     */
    SERVER_UNAVAILABLE
}
