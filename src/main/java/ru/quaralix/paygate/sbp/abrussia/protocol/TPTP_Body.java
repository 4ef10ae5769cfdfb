/*
 * Splits a response byte array into field objects, starting from a caller-given index. It scans
 * for FS bytes, reads the one-character name that follows, and hands the bytes after the name to
 * the matching FID class. That class reports where its field ended, and scanning resumes after
 * that point. Names other than a, t, h and 6 are skipped, and the last two bytes are never
 * examined as a field start.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import java.util.ArrayList;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.sbp.abrussia.Common;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_6;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_a;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_h;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_t;
import ru.quaralix.paygate.sbp.abrussia.fid.TPTP_BasicFID;

public class TPTP_Body {

    private ArrayList<TPTP_BasicFID> fields;

    /**
     * Fields are stored in the order they appear, which is the order ABRussiaTransactions scans
     * them in.
     */
    public TPTP_Body(byte[] bytes, int startIdx) {
        fields = new ArrayList<>();

        int i = startIdx;

        //пробегаемся по всем байтам массива, пока не дойдем до двух последних байтов
        while (i < bytes.length - 2) {
            if (bytes[i] == Common.FS) { //FS начало поля
                // Safe to read because the loop keeps i below length-2, so i+1 is at most
                // length-2.
                String fidName = Character.toString((char) bytes[i + 1]);
                QuaralixLogger.writeLogMessage("tptpbody fid  " + fidName);
                i += 2;
                switch (fidName) {
                    case "a": { //SFID
                        FID_a sfid = new FID_a(bytes, i);
                        // The following i++ makes scanning resume one byte past the returned
                        // index. Example: FS at 10, name at 11, parsing starts at 12; an end index
                        // of 20 means the next check is at 21.
                        i = sfid.getFieldEndIdx();
                        fields.add(sfid);
                        break;
                    }
                    case "t": {
                        FID_t tid = new FID_t(bytes, i);
                        i = tid.getFieldEndIdx();
                        fields.add(tid);
                        break;
                    }
                    case "h": {
                        FID_h hashField = new FID_h(bytes, i);
                        fields.add(hashField);
                        i = hashField.getFieldEndIdx();
                        break;
                    }
                    case "6": {
                        FID_6 numericField = new FID_6(bytes, i);
                        i = numericField.getFieldEndIdx();
                        fields.add(numericField);
                        break;
                    }
                    default: {
                        // The contents of unknown fields are scanned byte by byte, so any FS
                        // inside them starts a new field.
                        i--; // the scan resumes at the byte right after the name
                        break;
                    }
                }
            }
            i++;
        }
    }

    public ArrayList<TPTP_BasicFID> getFields() {
        return fields;
    }

    public void setFields(ArrayList<TPTP_BasicFID> fields) {
        this.fields = fields;
    }
}
