/*
 * Maps the first element of the PayWave CVM result array to an OutcomeCvm: 0 gives no CVM, 1
 * signature and 2 online PIN, while null or any other value gives NA.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserPaywave implements ContactlessCvmParser {

    @Override
    public OutcomeCvm parse(int[] intCvm) {
        OutcomeCvm cvm = OutcomeCvm.NA;
        if (intCvm == null) return cvm;
        // Only index 0 is read, so an empty non-null array throws ArrayIndexOutOfBoundsException.
        switch (intCvm[0]) {
            case 0x00:
                cvm = OutcomeCvm.NO_CVM;
                break;
            case 0x01:
                cvm = OutcomeCvm.SIGNATURE;
                break;
            case 0x02:
                cvm = OutcomeCvm.ONLINE_PIN;
                break;
        }
        return cvm;
    }
}
