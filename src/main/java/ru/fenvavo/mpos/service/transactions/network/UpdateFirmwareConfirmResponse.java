package ru.fenvavo.mpos.service.transactions.network;


/**
 * Answer to the confirm of a reader firmware update.
 */
public class UpdateFirmwareConfirmResponse extends AbstractConfirmResponse {
}
