/*
 * Chooses a bank worker implementation from an integer code and builds it with the activity and
 * callback.
 */
package ru.quaralix.paygate.gateoperations;

import android.app.Activity;

import ru.quaralix.paygate.configs.PaymobConfig;
import ru.quaralix.paygate.gateoperations.inpas.PosDroidWorker;
import ru.quaralix.paygate.gateoperations.lan4gate.Lan4GateWorker;
import ru.quaralix.paygate.gateoperations.paymob.PaymobWorker;

public class PartnersBankFactory {
    public PartnersBankFactory(){}
    /**
     * Code 0 creates PosDroidWorker and 1 creates Lan4GateWorker. Code 2 creates PaymobWorker,
     * whose identifier, ECR number and credentials come from PaymobConfig. Any other code returns
     * null, so callers must check the result.
     */
    public PartnersBankCommonInterface getPartnersBankWorker(int bankType,Activity activity, PaymentActivityCallback pAC,String posLogin, String posPassword){
        PartnersBankCommonInterface bankWorker = null;
        switch (bankType){
            case 0:
                bankWorker = new PosDroidWorker(activity, pAC);
                break;
            case 1:
                bankWorker = new Lan4GateWorker(activity, pAC, "12345", 1);
                break;
            case 2:
                bankWorker = new PaymobWorker(activity,pAC, PaymobConfig.getIdentifier(),PaymobConfig.getEcrNumber(activity),PaymobConfig.getAuthName(activity),PaymobConfig.getAuthPass(activity));
                break;

        }
        return bankWorker;
    }
}
