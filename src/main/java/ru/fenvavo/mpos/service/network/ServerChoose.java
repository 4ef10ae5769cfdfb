package ru.fenvavo.mpos.service.network;

/**
 * Version of the processing server API the library talks to.
 */
public enum ServerChoose {
    API_2_0,
    API_5_0
}
