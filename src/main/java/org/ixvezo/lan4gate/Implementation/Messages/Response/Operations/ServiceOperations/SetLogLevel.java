/*
 * Response for the SetLogLevel operation; its constructor sets only the operation code and adds no
 * fields.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;

public class SetLogLevel extends Response {
    public SetLogLevel(){
        setOperationCode(OperationsList.SetLogLevel);
    }
}
