// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): takes the host answer of a
// transaction that went online.
package m4bank.ru.wangposlib.handlers;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;

public interface TransactionProceedCallbackHandler {

    void onGetOnlineVerificationData(VerificationOnlineData verificationOnlineData);
}
