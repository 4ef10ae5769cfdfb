package ru.quaralix.paygate.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ru.quaralix.paygate.sbp.abrussia.Common;

/**
 * One request sent to the card terminal, with the fields that were set on it. Amounts are in
 * kopecks. Only dtCreate gets a value on construction.
 */
@Entity
public class IxvezoRequest {
    @PrimaryKey(autoGenerate = true)
    public long id;
    //create date ISO8601
    public String dtCreate = Common.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
    public int EcrNumber;
    public int EcrMerchantNumber;
    public int OperationCode;
    public long Amount;
    public long PartialAmount;
    public long TipsAmount;
    public long CashbackAmount;
    public int CurrencyCode;
    public String RRN;
    public String AuthCode;
    public String ReceiptReference;
    public String TransactionID;
    public String CardDataEnc;
    public String OpenTags;
    public String EncTags;
    public String ProviderCode;
    public String AdditionalInfo;
}
