/*
 * Builds the body for the fiscal endpoint that reports a printed check, taking its values from a
 * PrintingCheckDto. The constructor sets the inherited device id and fills three nested
 * collectors: authorization (login and session), counters (transaction and operational day
 * numbers) and check details. It also stores the transaction amount as text. Check details come
 * from the optional printer information, so they may all be absent.
 */
package ru.fenvavo.mpos.service.hardware.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PrintingCheckRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;

@JsonPath("json/Fiscal")
public class PrintingCheckRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    private PrintingCheckRequestDataCollector printingCheckRequestDataCollector;

    @Expose
    @SerializedName("TransAmount")
    protected String transAmount;

    public PrintingCheckRequest(final PrintingCheckDto printingCheckDto) {
        deviceId = printingCheckDto.getMobileTerminalId();
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(printingCheckDto.getLogin(), printingCheckDto.getSession());
        // The third counter argument is null; this request sends only the transaction and
        // operational day numbers.
        countersRequestDataCollector = new CountersRequestDataCollector(
                printingCheckDto.getTransactionNumber(), printingCheckDto.getOperationalDayNumber(), null);

        // These default to null so that a DTO without printer information still yields a request.
        String docNumber = null;
        String inn = null;
        String checkNumber = null;
        String name = null;
        String dateAndTime = null;

        final PrinterInformationCheck printerInformationCheck = printingCheckDto.getPrinterInformationCheck();
        if (printerInformationCheck != null) {
            docNumber = printerInformationCheck.getDocNumber();
            inn = printerInformationCheck.getInn();
            checkNumber = printerInformationCheck.getCheckNumber();
            // The printer's date and time go through TimeDataProvider.getSavedTime rather than
            // being sent as read.
            dateAndTime = TimeDataProvider.getSavedTime(printerInformationCheck.getDateAndTime());
            name = printerInformationCheck.getName();
        }
        // The printer serial number comes from the DTO itself, so it is passed even when printer
        // information is absent.
        printingCheckRequestDataCollector = new PrintingCheckRequestDataCollector(
                printingCheckDto.getCheckPrinterSNum(), docNumber, inn, checkNumber, name, dateAndTime
        );
        // Sent under TransAmount as the String.valueOf text of the DTO's amount.
        transAmount = String.valueOf(printingCheckDto.getTransactionAmount());
    }
}
