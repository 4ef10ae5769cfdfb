/*
 * Finalize request: only the base OperationCode and EcrNumber are mandatory, so once the ECR
 * number is set it passes checkMandatoryFields; EcrMerchantNumber may be added.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class FinalizeTransaction extends Request {
    public FinalizeTransaction() {
        setOperationCode(OperationsList.FinalizeTransaction);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
    }
}
