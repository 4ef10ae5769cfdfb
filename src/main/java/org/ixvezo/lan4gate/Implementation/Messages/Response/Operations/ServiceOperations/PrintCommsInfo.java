/*
 * Response for the PrintCommsInfo operation: the constructor sets the operation code, then adds
 * AdditionalInfo as its single optional field.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class PrintCommsInfo extends Response {
    public PrintCommsInfo(){
        setOperationCode(OperationsList.PrintCommsInfo);
        addOptionalFields(ResponseFieldsList.AdditionalInfo);
    }
}
