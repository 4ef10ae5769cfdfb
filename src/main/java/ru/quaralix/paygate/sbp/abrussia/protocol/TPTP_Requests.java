/*
 * Builds the byte messages sent to the host for QR registration, QR payload, QR status, merchant
 * refund verification and refunds. Each method follows the same steps. It creates a header with
 * transmission number "00", a six-space employee ID, subtype "O", and the terminal ID and retailer
 * name read from the configuration through the Context. It then serializes the header and each
 * field object and joins the arrays in a fixed order. The methods differ in message type,
 * transaction code, and which fields are included and in what order.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import android.content.Context;

import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.domain.BankTypes;
import ru.quaralix.paygate.sbp.abrussia.ABRussiaSBPConfig;
import ru.quaralix.paygate.sbp.abrussia.Common;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_B;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_S;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_a;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_t;
import ru.quaralix.paygate.sbp.abrussia.fid.SFID_C;
import ru.quaralix.paygate.sbp.abrussia.fid.SFID_b;

public class TPTP_Requests {

    /**
     * Sends message type "A" with code "56", carrying the token in the B field after the header.
     */
    protected static byte[] QRRegistrationRequest(String token, Context context) {

        TPTP_Header header = new TPTP_Header("00", ABRussiaSBPConfig.getTerminalId(context), "      ",
                "A", "O", "56", ABRussiaSBPConfig.getRetailerName(context));

        byte[] arrHeader = header.toByteArray();
        FID_B dataField = new FID_B(token);
        byte[] arrDataField = dataField.toByteArray();

        FID_S serviceField = new FID_S();
        byte[] arrServField = serviceField.toByteArray();

        // The merchant name is a fixed literal, and the expiration value comes from
        // Common.getExpirationDate with 1 and the bank's type value.
        SFID_b merchField = new SFID_b("QUARALIX PAY", Common.getExpirationDate(1, BankTypes.ABRussia.getValue()));
        SFID_C comField = new SFID_C();
        FID_a sfidField = new FID_a(merchField, comField);
        byte[] arrSFID = sfidField.toByteArray();


        // Arrays.copyOf puts the header at the front and fills the rest of the full length with
        // zeros. The copies below overwrite that tail, each starting where the previous part
        // ended. For example, a 48-byte header and a 10-byte data field put the service field at
        // offset 58.
        byte[] fullArr = Arrays.copyOf(arrHeader, arrHeader.length + arrDataField.length + arrServField.length + arrSFID.length);

        //Appending all fields to one
        System.arraycopy(arrDataField, 0, fullArr, arrHeader.length, arrDataField.length);
        System.arraycopy(arrServField, 0, fullArr, arrHeader.length + arrDataField.length, arrServField.length);
        System.arraycopy(arrSFID, 0, fullArr, arrHeader.length + arrDataField.length + arrServField.length, arrSFID.length);

        QuaralixLogger.writeLogMessage(Common.bytesArrToHexStr(fullArr));
        return fullArr;
    }

    /**
     * Uses message type "F" with code "59". The original transaction's STAN goes in the B field,
     * and its date-time and terminal ID go in the b subfield.
     */
    protected static byte[] MerchantRefundVerificationRequest(String origStan, String origDateTime, String origTid, Context context){
        TPTP_Header header = new TPTP_Header("00", ABRussiaSBPConfig.getTerminalId(context), "      ",
                "F", "O", "59", ABRussiaSBPConfig.getRetailerName(context));

        byte[] arrHeader = header.toByteArray();
        FID_B dataField = new FID_B(origStan);
        byte[] arrDataField = dataField.toByteArray();

        FID_S serviceField = new FID_S();
        byte[] arrServField = serviceField.toByteArray();

        SFID_b merchField = new SFID_b(origDateTime);
        merchField.setTID(origTid);

        SFID_C comField = new SFID_C();
        FID_a sfidField = new FID_a(merchField, comField);
        byte[] arrSFID = sfidField.toByteArray();

        // Parts are laid out as header, B, S, a. Each offset is the sum of the lengths of the
        // parts before it.
        byte[] fullArr = Arrays.copyOf(arrHeader, arrHeader.length + arrDataField.length + arrServField.length + arrSFID.length);

        //Appending all fields to one
        System.arraycopy(arrDataField, 0, fullArr, arrHeader.length, arrDataField.length);
        System.arraycopy(arrServField, 0, fullArr, arrHeader.length + arrDataField.length, arrServField.length);
        System.arraycopy(arrSFID, 0, fullArr, arrHeader.length + arrDataField.length + arrServField.length, arrSFID.length);

        QuaralixLogger.writeLogMessage(Common.bytesArrToHexStr(fullArr));

        return fullArr;
    }

    /**
     * A full refund is sent as message type "A" with code "72", and a partial one as "F" with
     * "71". Unlike the other builders, the t field carrying the original date-time comes right
     * after the header, followed by S, then B, then a. The result is not logged.
     */
    protected static byte[] MerchantRefundRequest(String origStan, String origDateTime, String origTid, boolean isFullRefund, Context context){
        String transactionCode = isFullRefund ? "72" : "71";
        String messageType = isFullRefund ? "A" : "F";

        TPTP_Header header = new TPTP_Header("00", ABRussiaSBPConfig.getTerminalId(context), "      ",
                messageType, "O", transactionCode, ABRussiaSBPConfig.getRetailerName(context));

        byte[] arrHeader = header.toByteArray();
        FID_B dataField = new FID_B(origStan);
        byte[] arrDataField = dataField.toByteArray();

        FID_S serviceField = new FID_S();
        byte[] arrServField = serviceField.toByteArray();

        // The b subfield here carries only the original terminal ID.
        SFID_b merchField = new SFID_b();
        merchField.setTID(origTid);

        FID_t transactionField = new FID_t(origDateTime);
        byte[] arrTransactionField = transactionField.toByteArray();

        SFID_C comField = new SFID_C();
        FID_a sfidField = new FID_a(merchField, comField);
        byte[] arrSFID = sfidField.toByteArray();

        // The length covers all five parts. The offsets below must add lengths in the same order
        // the arrays are copied, otherwise parts overlap and part of the zero-filled tail is left
        // in place.
        byte[] fullArr = Arrays.copyOf(arrHeader, arrHeader.length + arrTransactionField.length + arrServField.length + arrDataField.length + arrSFID.length);

        //Appending all fields to one
        System.arraycopy(arrTransactionField, 0, fullArr, arrHeader.length, arrTransactionField.length);
        System.arraycopy(arrServField, 0, fullArr, arrHeader.length + arrTransactionField.length, arrServField.length);
        System.arraycopy(arrDataField, 0, fullArr, arrHeader.length + arrTransactionField.length + arrServField.length, arrDataField.length);
        System.arraycopy(arrSFID, 0, fullArr, arrHeader.length + arrTransactionField.length + arrServField.length + arrDataField.length, arrSFID.length);

        return fullArr;
    }

    /**
     * Every value in the B and b fields is a fixed literal. Only the header's date, time, terminal
     * ID and retailer name vary between calls.
     */
    protected static byte[] QRPayloadRequest(Context context){

        TPTP_Header header = new TPTP_Header("00", ABRussiaSBPConfig.getTerminalId(context), "      ",
                "A", "O", "57", ABRussiaSBPConfig.getRetailerName(context));

        byte[] arrHeader = header.toByteArray();
        FID_B dataField = new FID_B("123");
        byte[] arrDataField = dataField.toByteArray();

        FID_S serviceField = new FID_S();
        byte[] arrServField = serviceField.toByteArray();

        SFID_b merchField = new SFID_b("GUN", "210430000000");
        SFID_C comField = new SFID_C();
        FID_a sfidField = new FID_a(merchField, comField);
        byte[] arrSFID = sfidField.toByteArray();

        byte[] fullArr = Arrays.copyOf(arrHeader, arrHeader.length + arrDataField.length + arrServField.length + arrSFID.length);

        //Appending all fields to one
        System.arraycopy(arrDataField, 0, fullArr, arrHeader.length, arrDataField.length);
        System.arraycopy(arrServField, 0, fullArr, arrHeader.length + arrDataField.length, arrServField.length);
        System.arraycopy(arrSFID, 0, fullArr, arrHeader.length + arrDataField.length + arrServField.length, arrSFID.length);

        QuaralixLogger.writeLogMessage(Common.bytesArrToHexStr(fullArr));
        return fullArr;
    }

    /**
     * Sends code "58" with no B data field. The stan goes only into the b subfield, so the message
     * is header, S and a.
     */
    protected static byte[] QRStatusRequest(String stan, Context context){
        TPTP_Header header = new TPTP_Header("00", ABRussiaSBPConfig.getTerminalId(context), "      ",
                "A", "O", "58", ABRussiaSBPConfig.getRetailerName(context));

        byte[] arrHeader = header.toByteArray();

        FID_S serviceField = new FID_S();
        byte[] arrServField = serviceField.toByteArray();

        SFID_b merchField = new SFID_b(stan);
        SFID_C comField = new SFID_C();
        FID_a sfidField = new FID_a(merchField, comField);
        byte[] arrSFID = sfidField.toByteArray();

        // With three parts, the a block starts right after the service field, at the header length
        // plus the service field length.
        byte[] fullArr = Arrays.copyOf(arrHeader, arrHeader.length + arrServField.length + arrSFID.length);

        //Appending all fields to one
        System.arraycopy(arrServField, 0, fullArr, arrHeader.length, arrServField.length);
        System.arraycopy(arrSFID, 0, fullArr, arrHeader.length + arrServField.length, arrSFID.length);

        QuaralixLogger.writeLogMessage(Common.bytesArrToHexStr(fullArr));
        return fullArr;
    }
}
