/*
 * Maps an operation code to a new, empty request object of the matching class, which the caller
 * then fills through the IRequest setters. Each call builds a fresh instance, and no state is kept
 * between calls. Only thirteen operations have a case. Every other constant, such as
 * TestCommunication or Registration, yields null, so callers must check the result before using
 * it.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations.Refund;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations.Sale;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations.Void;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations.VoidPartialSale;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.FinalizeTransaction;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.Initialization;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.KeyDownload;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.PrintDetailReport;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.PrintLastReceipt;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.PrintReceiptCopy;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.PrintSummaryReport;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.SetCurrentPrinter;
import org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.ServiceOperations.Settlement;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;

public class RequestFactory {
    /**
     * A new empty request of the operation, or null for an operation with no request here (or
     * null).
     */
    public static IRequest getRequest(OperationsList operation) {
        // A switch on a null enum reference throws NullPointerException, so null is answered here
        // before the switch.
        if (operation == null) {
            return null;
        }
        switch (operation) {
            // Sale, Void, VoidPartialSale and Refund below are the imported request classes, not
            // the enum constants of the case labels; the imported Void shadows java.lang.Void in
            // this file.
            case Sale:
                return new Sale();
            case Void:
                return new Void();
            case VoidPartialSale:
                return new VoidPartialSale();
            case Refund:
                return new Refund();
            case Initialization:
                return new Initialization();
            case KeyDownload:
                return new KeyDownload();
            case Settlement:
                return new Settlement();
            case PrintDetailReport:
                return new PrintDetailReport();
            case PrintSummaryReport:
                return new PrintSummaryReport();
            case PrintLastReceipt:
                return new PrintLastReceipt();
            case PrintReceiptCopy:
                return new PrintReceiptCopy();
            case FinalizeTransaction:
                return new FinalizeTransaction();
            case SetCurrentPrinter:
                return new SetCurrentPrinter();
            // E.g. Registration (801) or GetLastOperation (809) has no case above and gets null
            // here, while ResponseFactory builds a response for each of them.
            default:
                return null;
        }
    }
}
