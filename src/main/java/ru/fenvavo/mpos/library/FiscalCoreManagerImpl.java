/*
 * Answers both queries with static FiscalDataHolder calls and holds no state, so any instance
 * returns the same data and passes on whatever the holder returns unchanged.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;

/**
 * Reads the fiscal core data from the process-wide FiscalDataHolder.
 */
public class FiscalCoreManagerImpl implements FiscalCoreManager {

    @Override
    public List<Department> getDepartments() {
        return FiscalDataHolder.getDepartments();
    }

    @Override
    public Firm getActiveFirm() {
        return FiscalDataHolder.getActiveFirm();
    }
}
