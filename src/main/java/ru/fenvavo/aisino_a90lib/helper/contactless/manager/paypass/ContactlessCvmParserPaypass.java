package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

/**
 * CVM of the PayPass kernel (the CVM field of its outcome): 0 no CVM, 1 signature, 2 online PIN,
 * 3 confirmation code verified (mobile CVM).
 */
public class ContactlessCvmParserPaypass implements ContactlessCvmParser {

    @Override
    public OutcomeCvm parse(int[] cvmResults) {
        if (cvmResults == null || cvmResults.length == 0) return OutcomeCvm.NA;
        switch (cvmResults[0]) {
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
