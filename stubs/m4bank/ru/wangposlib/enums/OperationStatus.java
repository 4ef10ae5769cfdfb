// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the status of an operation (a
// write) or of the host's answer to an online transaction.
package m4bank.ru.wangposlib.enums;

public enum OperationStatus {
    SUCCESS,
    DECLINED,
    NO_CONNECTION,
    ERROR
}
