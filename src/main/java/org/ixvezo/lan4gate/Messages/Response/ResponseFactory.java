/*
 * Turns an operation code into a new, empty response object of the matching class, which a parser
 * can then fill with received fields. The one-argument form treats the operation as its own
 * original. The two-argument form lets the four copy operations (PrintLastReceipt,
 * PrintReceiptCopy, GetLastOperation, GetOperationCopy) be built for a given original operation,
 * so that their responses also declare what that original carries. Each of the thirty
 * OperationsList constants has a case here.
 */
package org.ixvezo.lan4gate.Messages.Response;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations.Refund;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations.Sale;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations.Void;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations.VoidPartialSale;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.ClearAllJournals;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.ClearReversal;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.DisplayQR;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.FinalizeTransaction;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.GetCurrentPrinter;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.GetLastOperation;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.GetOperationCopy;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.Initialization;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.KeyDownload;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.LicenceActivationFile;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.LicenceActivationServer;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintCommsInfo;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintDetailReport;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintLastReceipt;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintReceiptCopy;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintSoftInfo;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.PrintSummaryReport;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.Registration;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.SelfTest;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.SendLogs;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.SetCurrentPrinter;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.SetLogLevel;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.Settlement;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.Test;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.TestCommunication;
import org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations.UpdateSW;
import org.ixvezo.lan4gate.Messages.OperationsList;

public class ResponseFactory {
    /**
     * An empty response of the operation, or null for null. A copy operation (last receipt,
     * receipt copy, last operation, operation copy) made here carries only its own fields.
     */
    public static IResponse getResponse(OperationsList operation) {
        // The operation is passed as its own original; e.g. getResponse(PrintLastReceipt) builds
        // new PrintLastReceipt(PrintLastReceipt), which by the javadoc carries only its own
        // fields.
        return getResponse(operation, operation);
    }

    /**
     * As getResponse(operation), but a copy operation also declares the fields of the original
     * operation it repeats. original is ignored for every other operation; a null original is
     * taken as the operation itself.
     */
    public static IResponse getResponse(OperationsList operation, OperationsList original) {
        // A switch on a null enum reference throws NullPointerException, so null is answered
        // before the switch.
        if (operation == null) {
            return null;
        }
        // A null original falls back to the operation, so getResponse(GetLastOperation, null)
        // gives the same kind of response as getResponse(GetLastOperation).
        if (original == null) {
            original = operation;
        }
        switch (operation) {
            // Sale, Void, VoidPartialSale and Refund are the imported response classes, not the
            // request classes with the same simple names; the imported Void shadows java.lang.Void
            // here.
            case Sale:
                return new Sale();
            case Void:
                return new Void();
            case VoidPartialSale:
                return new VoidPartialSale();
            case Refund:
                return new Refund();
            // TestCommunication and Registration get a response class here, though RequestFactory
            // builds no request for them.
            case TestCommunication:
                return new TestCommunication();
            case Registration:
                return new Registration();
            case Initialization:
                return new Initialization();
            case KeyDownload:
                return new KeyDownload();
            // original reaches a constructor only in the four copy cases; e.g.
            // getResponse(PrintLastReceipt, Sale) yields a PrintLastReceipt built with Sale, while
            // getResponse(Sale, Refund) still yields a plain Sale.
            case PrintLastReceipt:
                return new PrintLastReceipt(original);
            case PrintReceiptCopy:
                return new PrintReceiptCopy(original);
            // The two report responses differ: the detailed one declares SalesArray, so
            // setSalesArray works on it, and the summary one does not.
            case PrintDetailReport:
                return new PrintDetailReport();
            case PrintSummaryReport:
                return new PrintSummaryReport();
            case Settlement:
                return new Settlement();
            // As with the receipt copies, the original decides which further fields this response
            // accepts from setField.
            case GetLastOperation:
                return new GetLastOperation(original);
            case GetOperationCopy:
                return new GetOperationCopy(original);
            case ClearReversal:
                return new ClearReversal();
            case ClearAllJournals:
                return new ClearAllJournals();
            case PrintSoftInfo:
                return new PrintSoftInfo();
            case FinalizeTransaction:
                return new FinalizeTransaction();
            case GetCurrentPrinter:
                return new GetCurrentPrinter();
            case SetCurrentPrinter:
                return new SetCurrentPrinter();
            case PrintCommsInfo:
                return new PrintCommsInfo();
            case SelfTest:
                return new SelfTest();
            case Test:
                return new Test();
            case UpdateSW:
                return new UpdateSW();
            case SendLogs:
                return new SendLogs();
            case SetLogLevel:
                return new SetLogLevel();
            case DisplayQR:
                return new DisplayQR();
            case LicenceActivationServer:
                return new LicenceActivationServer();
            case LicenceActivationFile:
                return new LicenceActivationFile();
            // No current constant reaches this branch; a constant added to OperationsList without
            // a case here would get null.
            default:
                return null;
        }
    }
}
