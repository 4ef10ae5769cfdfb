/*
 * Settlement request: mandatory fields are just the base OperationCode and EcrNumber;
 * EcrMerchantNumber is optional, and other setters return false.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class Settlement extends Request {
    public Settlement() {
        setOperationCode(OperationsList.Settlement);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
    }
}
