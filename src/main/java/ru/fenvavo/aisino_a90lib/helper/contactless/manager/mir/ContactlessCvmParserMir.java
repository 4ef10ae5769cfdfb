package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

/**
 * CVM of the MIR kernel, as FinalOutcomeParser codes it: 0 no CVM, 1 signature, 2 online PIN,
 * 3 CDCVM (mobile); 15 (exception) and anything else give NA.
 */
public class ContactlessCvmParserMir implements ContactlessCvmParser {

    @Override
    public OutcomeCvm parse(int[] cvmResults) {
        if (cvmResults == null || cvmResults.length == 0) return OutcomeCvm.NA;
        switch (cvmResults[0]) {
            case 0:
                return OutcomeCvm.NO_CVM;
            case 1:
                return OutcomeCvm.SIGNATURE;
            case 2:
                return OutcomeCvm.ONLINE_PIN;
            case 3:
                return OutcomeCvm.MOBILE;
            default:
                return OutcomeCvm.NA;
        }
    }
}
