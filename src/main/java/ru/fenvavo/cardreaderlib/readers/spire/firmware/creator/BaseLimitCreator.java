package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;

/**
 * Creates ContactLimit required by firmware
 */
public class BaseLimitCreator {

  /**
   * Lookup order: the AID's own limits for this currency, then dataLimitList, then
   * createDefaultLimit. An AID with no limits of its own goes straight to the default and never
   * consults dataLimitList. Never returns null.
   */
  public ContactlessLimit getApplicationIdLimit(ApplicationId iApplicationId, List<ContactlessLimit> dataLimitList, String currency) {
    ContactlessLimit applicationIdLimit;
    if (isValidAid(iApplicationId)) {
      ContactlessLimit contactlessLimit = getAppropriateLimit(iApplicationId.getContactlessLimits(), currency);
      if(contactlessLimit==null){
        applicationIdLimit = getAppropriateLimit(dataLimitList, currency);
      } else {
        applicationIdLimit = contactlessLimit;
      }
      if (applicationIdLimit == null) {
        applicationIdLimit = createDefaultLimit(currency);
      }
    } else {
      applicationIdLimit = createDefaultLimit(currency);
    }
    return applicationIdLimit;
  }

  /**
   * First match wins. Currency is compared ignoring case, and a null currency matches nothing. A
   * null limits list throws.
   */
  private ContactlessLimit getAppropriateLimit(List<ContactlessLimit> limits,String currency){
    ContactlessLimit res = null;
    for(ContactlessLimit limit:limits){
      if(limit!=null&&limit.getCurrencyCode()!=null&&limit.getCurrencyCode().equalsIgnoreCase(currency)){
        res=limit;
        break;
      }
    }
    return res;
  }

  /**
   * Checks, whether the contactless limits of the AID are present and not empty
   *
   * @param iApplicationId entity, which could define proper Limits
   * @return are the contactless limits of the AID present and not empty
   */
  private boolean isValidAid(ApplicationId iApplicationId) {
    return iApplicationId != null && iApplicationId.getContactlessLimits() != null
      && iApplicationId.getContactlessLimits().size() > 0;
  }

  /**
   * Creates valid default ContactLimit (used, if no appropriate limit is found)
   *
   * @param currency currency code
   * @return valid default ContactLimit
   */
  public ContactlessLimit createDefaultLimit(String currency) {
    // AmountLimitCreator and DynamicLimitCreator parse these as Long, so they must stay plain
    // decimal digits.
    String transactionLimit = "10000000";
    String cvmLimit = "100000";
    String floorLimit = "100";

    return new ContactlessLimit
      .Builder(transactionLimit, cvmLimit, floorLimit, currency)
      .build();
  }
}
