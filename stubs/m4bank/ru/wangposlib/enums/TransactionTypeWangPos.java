// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the transaction type.
package m4bank.ru.wangposlib.enums;

public enum TransactionTypeWangPos {
    PURCHASE, REFUND, CANCEL
}
