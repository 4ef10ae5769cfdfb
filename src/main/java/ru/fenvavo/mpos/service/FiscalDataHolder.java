/*
 * Process-wide holder that, once initialised, keeps the active firm, its departments and two keyed
 * maps of receipt and slip sets loaded from the settings database, plus a helper bound to the
 * "oper.db" database. Callers must call init with a context and a true flag before anything else.
 * Until then every static getter returns null, and both write methods do nothing. Reads use fixed
 * string keys into the two maps, while writes and reads of stored records go straight to the
 * helper.
 */
package ru.fenvavo.mpos.service;

import android.content.Context;

import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.controllers.DaoReceiptDbHelper;
import ru.fenvavo.mpos.service.controllers.SetDbResolver;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalDataHolder {

    private static final String SLIP_REPORT = "SLIP REPORT";
    private static final String TRANSACTION = "TRANSACTION";
    private static final String Z_REPORT = "Z REPORT";
    private static final String X_REPORT = "X REPORT";

    private static FiscalDataHolder instance;
    private Firm activeFirm;
    private List<Department> departments;
    private Map<String, ReceiptSet> fiscalSets;
    private Map<String, SlipSet> nonFiscalSets;
    private DaoReceiptDbHelper receiptDaoHelper;

    /**
     * Only the first call that finds no instance and gets a true flag builds one. Later calls, or
     * calls with false, leave the current state untouched, so this method cannot reload the data.
     */
    public static synchronized void init(Context context, boolean initHolder) {
        if (instance == null && initHolder) {
            instance = new FiscalDataHolder(context);
        }
    }

    /**
     * The active firm is loaded first because each later load is filtered by it.
     */
    private FiscalDataHolder(Context context) {
        SetDbResolver setDbResolver = new SetDbResolver(context);
        receiptDaoHelper = new DaoReceiptDbHelper(context, "oper.db");
        activeFirm = setDbResolver.loadActiveFirmFromDb();
        departments = setDbResolver.loadDepartmentsFromDb(activeFirm);
        fiscalSets = setDbResolver.loadReceiptSetsFromDb(activeFirm);
        nonFiscalSets = setDbResolver.loadSlipSetsFromDb(activeFirm);
    }

    public static ReceiptSet getFiscalTransactionSet() {
        return instance != null ? instance.fiscalSets.get(TRANSACTION) : null;
    }

    public static ReceiptSet getZReportSet() {
        return instance != null ? instance.fiscalSets.get(Z_REPORT) : null;
    }

    public static SlipSet getXReportSet() {
        return instance != null ? instance.nonFiscalSets.get(X_REPORT) : null;
    }

    public static SlipSet getSlipReportSet() {
        return instance != null ? instance.nonFiscalSets.get(SLIP_REPORT) : null;
    }

    public static List<Department> getDepartments() {
        return instance != null ? instance.departments : null;
    }

    public static Firm getActiveFirm() {
        return instance != null ? instance.activeFirm : null;
    }

    public static <T> void writeToDatabase(T t) {
        if (instance != null) {
            instance.receiptDaoHelper.writeToDatabase(t);
        }
    }

    /**
     * Java picks this overload over the single-object one whenever the argument's static type is a
     * List.
     */
    public static <T> void writeToDatabase(List<T> list) {
        if (instance != null) {
            instance.receiptDaoHelper.writeToDatabase(list);
        }
    }

    public static <T> List<T> readFromDatabase(Class<T> tClass) {
        return instance != null ? instance.receiptDaoHelper.readFromDatabase(tClass) : null;
    }

}
