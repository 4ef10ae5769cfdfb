/*
 * Response for the SelfTest operation; the constructor sets only the operation code and adds no
 * fields.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;

public class SelfTest extends Response {
    public SelfTest(){
        setOperationCode(OperationsList.SelfTest);
    }
}
