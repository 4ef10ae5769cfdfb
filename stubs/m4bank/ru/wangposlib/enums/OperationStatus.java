// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): result of a write.
package m4bank.ru.wangposlib.enums;

public enum OperationStatus {
    SUCCESS, ERROR
}
