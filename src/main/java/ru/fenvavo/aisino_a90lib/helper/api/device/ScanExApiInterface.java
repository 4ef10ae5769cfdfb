/*
 * Declares calls to open, close and read an external barcode scanner, plus open and close variants
 * that take a time unit and timeout.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

/**
 * Для работы с внешним сканнером штрих-кодов
 */
public interface ScanExApiInterface {

    public int ScanOpenEx_Api();

    public int ScanCloseEx_Api();

    public int ScanGetDataEx_Api(byte[] pStrData, int iTimeout);

    public int scanOpenExternalApiWithTimeout(int timeUnit, int timeInMs);

    public int scanCloseExternalApiWithTimeout(int timeUnit, int timeInMs);

}
