package ru.fenvavo.mpos.service.dto;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The date the operations are looked up for.
 */
public class TransactionDateDto extends DataTransferObject {

    private final Date date;

    public TransactionDateDto(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
