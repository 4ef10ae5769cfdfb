/*
 * Builds the DynamicLimit the firmware uses for one application. It picks a ContactlessLimit
 * through BaseLimitCreator, preferring the application's own limit for the currency, then the
 * shared list, then a built-in default. It then copies that limit's transaction, CVM and floor
 * values as longs and switches all four checks on.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;

/**
 * Creates Limits required by firmware
 */
public class DynamicLimitCreator extends BaseLimitCreator {

  /**
   * Creates valid DynamicLimit for firmware.
   *
   * @param iApplicationId entity, which could define proper Limits
   * @param dataLimitList  list of all the possible limits
   * @param currency       currency code for proper selection of ContactLimit inside list
   */
  public DynamicLimit createDynamicLimit(ApplicationId iApplicationId, List<ContactlessLimit> dataLimitList, String currency) {
    // Limit strings are parsed with Long.valueOf, so a non-numeric value throws
    // NumberFormatException.
    ContactlessLimit applicationIdLimit = getApplicationIdLimit(iApplicationId, dataLimitList, currency);
    return new DynamicLimit.Builder()
      .performZeroAmountCheck(true)
      .performFloorLimitCheck(true)
      .performCvmRequiredLimitCheck(true)
      .performTransactionLimitCheck(true)
      .transactionLimit(Long.valueOf(applicationIdLimit.getContactlessTransactionLimit()))
      .cvmRequiredLimit(Long.valueOf(applicationIdLimit.getCvmRequiredLimit()))
      .floorLimit(Long.valueOf(applicationIdLimit.getContactlessFloorLimit()))
      .programId(formId(iApplicationId, applicationIdLimit))
      .build();
  }

  /**
   * The program id is a plain concatenation of the transaction, CVM and floor limits, followed by
   * the proprietary extension and the registered provider id when they are non-empty. With limits
   * 10000000, 100000 and 100 and no ids, the result is 10000000100000100.
   */
  private String formId(ApplicationId iApplicationId, ContactlessLimit applicationIdLimit) {
    StringBuilder builder = new StringBuilder();
    builder.append(applicationIdLimit.getContactlessTransactionLimit());
    builder.append(applicationIdLimit.getCvmRequiredLimit());
    builder.append(applicationIdLimit.getContactlessFloorLimit());

    if (EmptyUtil.notEmpty(iApplicationId.getProprietaryAppIdExtension())) {
      builder.append(iApplicationId.getProprietaryAppIdExtension());
    }

    if (EmptyUtil.notEmpty(iApplicationId.getRegisteredAppProviderId())) {
      builder.append(iApplicationId.getRegisteredAppProviderId());
    }

    return builder.toString();
  }
}
