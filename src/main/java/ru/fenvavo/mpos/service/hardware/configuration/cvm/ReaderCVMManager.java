/*
 * Contract for turning a system verification requirement and an amount-limit flag into a
 * CVMManagementResult.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm;

import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;

public interface ReaderCVMManager {

    CVMManagementResult manage(SystemCVMRequirement systemCVMRequirement, boolean amountLimitExceeded);
}
