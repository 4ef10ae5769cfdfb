// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): told when the reader stopped.
package m4bank.ru.wangposlib.handlers;

public interface StopCallbackHandler {

    void onStopped();
}
