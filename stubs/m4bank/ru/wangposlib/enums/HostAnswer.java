// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the host's answer.
package m4bank.ru.wangposlib.enums;

public enum HostAnswer {
    COMPLETE, DECLINE, UNAVAILABLE
}
