package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

/**
 * CVM of the ExpressPay kernel (terminal action analysis output): 0 no CVM, 1 signature, 2 online
 * PIN, 3 mobile CVM (done on the consumer device).
 */
public class ContactlessCvmParserExpresspay implements ContactlessCvmParser {

    @Override
    public OutcomeCvm parse(int[] cvm) {
        if (cvm == null || cvm.length == 0) return OutcomeCvm.NA;
        switch (cvm[0]) {
            case 0x00:
                return OutcomeCvm.NO_CVM;
            case 0x01:
                return OutcomeCvm.SIGNATURE;
            case 0x02:
                return OutcomeCvm.ONLINE_PIN;
            case 0x03:
                return OutcomeCvm.MOBILE;
            default:
                return OutcomeCvm.NA;
        }
    }
}
