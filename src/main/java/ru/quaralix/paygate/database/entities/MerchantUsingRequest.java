package ru.quaralix.paygate.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ru.quaralix.paygate.sbp.abrussia.Common;

/**
 * A merchant id used by an operation since the last settlement, so the settlement can run for
 * every merchant that was used.
 */
@Entity
public class MerchantUsingRequest {
    @PrimaryKey(autoGenerate = true)
    public long id;
    //create date ISO8601
    public String dtCreate = Common.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
    public int merchantId;
}
