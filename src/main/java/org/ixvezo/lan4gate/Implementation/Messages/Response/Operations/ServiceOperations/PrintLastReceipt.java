/*
 * Response for PrintLastReceipt: besides three optional fields, it copies in the mandatory and
 * optional field groups of the response that ResponseFactory gives for the passed operation code.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFactory;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class PrintLastReceipt extends Response {
    public PrintLastReceipt(OperationsList receivedData){
        setOperationCode(OperationsList.PrintLastReceipt);
        addOptionalFields(ResponseFieldsList.EcrMerchantNumber);
        addOptionalFields(ResponseFieldsList.OriginalOperationCode);
        addOptionalFields(ResponseFieldsList.OriginalOperationStatus);

        // receivedData must not be null, since equals is called on it. Passing PrintLastReceipt
        // itself, or a code the factory answers with null, leaves only the three optional fields.
        if (!receivedData.equals(OperationsList.PrintLastReceipt)) {
            IResponse receipt = ResponseFactory.getResponse(receivedData);
            if (receipt != null) {
                addMandatoryFieldsGroup(receipt.getMandatoryFields());
                addOptionalFieldsGroup(receipt.getOptionalFields());
            }
        }
    }
}
