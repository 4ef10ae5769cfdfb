/*
 * Supplies the kernel settings shared by every payment system, plus lookup helpers that subclasses
 * such as AmexKernelCreator use to fill per-application values.
 * createBaseKernelConfigurationBuilder returns an unbuilt builder, so a subclass can add its own
 * settings before calling build; create on this class builds it unchanged. Each lookup helper
 * starts from the caller's fallback and replaces it only when the ApplicationId holds a non-null
 * value.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.util.StringUtil;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class BaseKernelCreator {

  public KernelConfiguration create(ApplicationId applicationId) {
    return createBaseKernelConfigurationBuilder().build();
  }

  protected KernelConfiguration.Builder createBaseKernelConfigurationBuilder() {
    return new KernelConfiguration.Builder()
      .priorityIndicator("0")
      .performStatusCheck(false)
      .allowStatusCheck(false)
      .performZeroAmountCheck(true)
      .allowZeroAmount(false)
      .onlineCryptogramOnZeroAmount(false)
      .performFloorLimitCheck(true)
      .performTransactionLimitCheck(true)
      .performCvmRequiredLimitCheck(true)
      .emvSupported(true)
      .allowPartialMatch(true)
      .noCardholderConfirmation(false)
      .allowLOA(false);
  }

  /**
   * When terminal capabilities are present, the fallback is ignored and the value is derived from
   * them through capabilitiesNoCvmCreator.
   */
  String getTerminalCapabilitiesNoCvm(ApplicationId applicationId, String terminalCapabilitiesNoCvm){
    String res = terminalCapabilitiesNoCvm;
    String tc = applicationId.getTerminalCapabilities();
    if (tc != null) {
      res = capabilitiesNoCvmCreator(tc);
    }
    return res;
  }

  String getTerminalActionCodeOnline(ApplicationId applicationId, String oldTac){
    String tac = oldTac;
    // Both the TAC components object and the single code must be non-null, otherwise the fallback
    // is returned; the default and denial lookups below work the same way.
    if(isValidTagsComponent(applicationId)&&applicationId.getTacsComponents().getTacOnline()!=null){
      tac=applicationId.getTacsComponents().getTacOnline();
    }
    return tac;
  }

  String getTerminalActionCodeDefault(ApplicationId applicationId, String oldTac){
    String tac = oldTac;
    if(isValidTagsComponent(applicationId)&&applicationId.getTacsComponents().getTacDefault()!=null){
      tac=applicationId.getTacsComponents().getTacDefault();
    }
    return tac;
  }

  String getTerminalActionCodeDenial(ApplicationId applicationId, String oldTac){
    String tac = oldTac;
    if(isValidTagsComponent(applicationId)&&applicationId.getTacsComponents().getTacDenial()!=null){
      tac=applicationId.getTacsComponents().getTacDenial();
    }
    return tac;
  }

  private boolean isValidTagsComponent(ApplicationId applicationId){
    return applicationId.getTacsComponents()!=null;
  }

  /**
   * Takes the 9F1D value from lengthMask when it is given, otherwise from the 9F1D entry parsed
   * out of dynamicProviderTags. It returns that value wrapped as a one-tag TLV string, or null
   * when neither source yields one.
   */
  String build9f1d(String dynamicProviderTags, String lengthMask){
    String mask = null;
    String temp = null;
    try {
      // Input is upper-cased before parsing. A parse failure, or a null tag string, is caught and
      // logged and leaves the parsed value null instead of aborting.
      Map<String, String> tlv = TagUtils.parseWithUniqueTags(dynamicProviderTags.toUpperCase());
      temp = tlv.get("9F1D");
    } catch (Exception ignored) {
      Logger.w(ignored);
    }
    if(lengthMask==null){
      lengthMask = temp;
    }
    if (lengthMask != null) {
      try {
        Map<String, String> maskMap = new HashMap<>();
        maskMap.put("9F1D", lengthMask);
        mask = TagUtils.buildTLV(maskMap);
      } catch (Exception ignored) {
        Logger.w(ignored);
      }
    }
    return mask;
  }

  /**
   * Creates capabilities, that don't require CVM
   *
   * @param capabilities capabilities required by terminal
   * @return capabilities, that don't require CVM
   */
  public String capabilitiesNoCvmCreator(String capabilities) {
    // Only the characters at positions 2 and 3 are rewritten. If positions count from zero, the
    // input 60F0C8 becomes 6008C8, which is the same string AmexKernelCreator uses as its no-CVM
    // fallback.
    String res = StringUtil.changeCharInPosition(2, '0', capabilities);
    res = StringUtil.changeCharInPosition(3, '8', res);
    return res;
  }
}
