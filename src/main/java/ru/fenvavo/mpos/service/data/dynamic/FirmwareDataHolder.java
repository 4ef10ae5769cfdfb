package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Firmware;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmware;

/**
 * Firmwares the host offers, one per reader type.
 */
public class FirmwareDataHolder {

    private List<ReaderFirmware> readerFirmwares = new ArrayList<>();

    public synchronized List<ReaderFirmware> getReaderFirmwares() {
        return readerFirmwares;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setReaderFirmwares(List<ReaderFirmware> readerFirmwares) {
        this.readerFirmwares = readerFirmwares != null ? readerFirmwares : new ArrayList<ReaderFirmware>();
    }

    /**
     * The firmware offered for the reader type, or null when there is none.
     */
    public synchronized Firmware getFirmware(CardReaderType cardReaderType) {
        for (ReaderFirmware readerFirmware : readerFirmwares) {
            if (readerFirmware != null && readerFirmware.getCardReaderType() == cardReaderType) {
                return readerFirmware.getFirmware();
            }
        }
        return null;
    }

    synchronized void clearData() {
        readerFirmwares = new ArrayList<>();
    }
}
