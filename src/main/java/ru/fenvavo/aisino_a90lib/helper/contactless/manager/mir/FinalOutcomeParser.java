/*
 * Maps the Mir kernel's outcome parameter set to the CVM code that ContactlessMirManager writes
 * into cvmResults[0]. Only the second byte of the array is examined.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

public class FinalOutcomeParser {

    private final byte FAIL_CVM_OUTCOME_FIELD = 0x01;
    private final byte ONLINE_PIN_CVM_OUTCOME_FIELD = 0x02;
    private final byte CD_CVM_OUTCOME_FIELD = 0x20;
    private final byte OBTAIN_SIGNATURE_CVM_OUTCOME_FIELD = 0x1E;
    private final byte NO_CVM_OUTCOME_FIELD = 0x1F;
    private final byte SKIP_CVM_OUTCOME_FIELD = 0x3F;

    public int parseCvmResults(byte[] bytes) {
        final int MIR_NO_CVM = 0;
        final int MIR_SIGNATURE = 1;
        final int MIR_ONLINE_PIN = 2; // OnlinePIN
        final int MIR_CDCVM = 3;
        final int MIR_CVM_EXCPTION = 15;

        int result;
        // A null or one-byte array gives 15, as does any second byte outside the four mapped
        // values. For example, {x, 0x02} gives 2 and {x, 0x20} gives 3.
        if (bytes == null || bytes.length < 2)
            return MIR_CVM_EXCPTION;
        switch (bytes[1]) {
            case OBTAIN_SIGNATURE_CVM_OUTCOME_FIELD:
                result = MIR_SIGNATURE;
                break;
            case NO_CVM_OUTCOME_FIELD:
                result = MIR_NO_CVM;
                break;
            case ONLINE_PIN_CVM_OUTCOME_FIELD:
                result = MIR_ONLINE_PIN;
                break;
            case CD_CVM_OUTCOME_FIELD:
                result = MIR_CDCVM;
                break;
            default:
                result = MIR_CVM_EXCPTION;
        }
        return result;
    }

}
