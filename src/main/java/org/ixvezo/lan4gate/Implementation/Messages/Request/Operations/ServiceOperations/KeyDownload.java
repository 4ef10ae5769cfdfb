package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;

public class KeyDownload extends Request {
    public KeyDownload() {
        setOperationCode(OperationsList.KeyDownload);
        // Carries only the operation code and the ECR number.
    }
}
