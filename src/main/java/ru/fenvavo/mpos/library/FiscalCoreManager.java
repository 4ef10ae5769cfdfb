package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;

/**
 * Read access to the fiscal core's reference data: departments and the active firm.
 */
public interface FiscalCoreManager {

    List<Department> getDepartments();

    Firm getActiveFirm();
}
