/*
 * Response for Settlement, holding EcrMerchantNumber as an optional field plus both field groups
 * of the PrintDetailReport response built by ResponseFactory at construction.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFactory;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class Settlement extends Response {
    public Settlement(){
        setOperationCode(OperationsList.Settlement);
        addOptionalFields(ResponseFieldsList.EcrMerchantNumber);

        // Settlement also carries the fields of the detail report
        IResponse receipt = ResponseFactory.getResponse(OperationsList.PrintDetailReport);
        // The report's groups are added after EcrMerchantNumber; if the factory yields null,
        // Settlement keeps only its operation code and that one optional field.
        if (receipt != null) {
            addMandatoryFieldsGroup(receipt.getMandatoryFields());
            addOptionalFieldsGroup(receipt.getOptionalFields());
        }
    }
}
