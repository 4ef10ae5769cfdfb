package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Fills a DTO for a firmware update with reader details only: saved reader name, reader type,
 * device and reader serial number. Unlike the card helper, it puts the serial number, not the
 * reader name, into the card reader number field. The holder must have both a reader and its
 * information.
 */
public class UpdateFirmwareDataCollectorHelper extends DataCollectorHelper {

    public UpdateFirmwareDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {
        dto.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
        dto.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
        dto.setCardReader(processDataHolder.getDeviceToUse());
        dto.setCardReaderNumber(processDataHolder.getCardReaderInformation().getSerialNumber());
        return dto;
    }
}
