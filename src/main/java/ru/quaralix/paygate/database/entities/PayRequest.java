package ru.quaralix.paygate.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ru.quaralix.paygate.sbp.abrussia.Common;

/**
 * One payment request as the service received it: the card back end chosen at that time, the
 * amount in kopecks and the caller's parameters. Only dtCreate gets a value on construction.
 */
@Entity
public class PayRequest {
    @PrimaryKey(autoGenerate = true)
    public long id;
    //create date ISO8601
    public String dtCreate = Common.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
    public int cardPaySoftType;
    public long amount;
    public String payParams;
}
