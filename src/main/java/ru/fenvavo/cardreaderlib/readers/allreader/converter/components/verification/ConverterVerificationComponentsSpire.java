/*
 * Produces the Spire terminal library's go-online data from the host's verification answer.
 * Response code, issuer authentication data and scripts are read from the tag map built by the
 * inherited createMapTagsFromTlv and put into a GoOnlineData builder. The transaction type given
 * to the constructor is kept and, through isEmptyIssuerAuthenticationData, decides whether the
 * zero-filled default for authentication data is blanked before building.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ConverterVerificationComponentsSpire extends ConverterVerificationComponents<GoOnlineData> {

  /**
   * Filler used when the authentication data tag is missing. The blanking step later compares
   * against it by value, so a different filler changes what gets blanked.
   */
  private static final String defaultIssuerAuthenticationData = "00000000000000000000";

  /**
   * May be null, in which case the filler is never blanked.
   */
  private TransactionType transactionType;

  public ConverterVerificationComponentsSpire(TransactionType transactionType) {
    this.transactionType = transactionType;
  }

  @Override
  public GoOnlineData createPaymentComponents(VerificationComponents verificationComponents, AuthorizationResponseCode authorizationResponseCode) {
    if (verificationComponents == null) return null;
    Map<String, String> mapTagsEmv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

    String AuthorizationResponseCode;
    if (mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
      AuthorizationResponseCode = mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
      // Longer than two characters means hex text decoded to ASCII ("3030" gives "00"). A missing
      // tag falls back to "00", and a failed decode keeps the hex and logs a warning.
      if (AuthorizationResponseCode.length() > 2)
        try {
          AuthorizationResponseCode = new String(UtilHex.fromHexString(AuthorizationResponseCode), "us-ascii");
        } catch (UnsupportedEncodingException e) {
          Logger.w(e);
        }
    } else AuthorizationResponseCode = "00";

    String IssuerAuthenticationData;
    if (mapTagsEmv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) != null) {
      IssuerAuthenticationData = mapTagsEmv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
    } else {
      IssuerAuthenticationData = defaultIssuerAuthenticationData;
    }
    String script = "";
    String Issuer1 = mapTagsEmv.get(BaseEmvTag.IssuerScript1.getTagNumber());
    if (Issuer1 != null) {
      script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), Issuer1);
    }
    String Issuer2 = mapTagsEmv.get(BaseEmvTag.IssuerScript2.getTagNumber());
    if (Issuer2 != null) {
      script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), Issuer2);
    }
    // Only for CANCEL and REVERSAL_OF_LAST is the filler replaced by an empty string.
    // Authentication data really received from the host is still passed on, and every other type
    // keeps the filler.
    if (isEmptyIssuerAuthenticationData()) {
      if (IssuerAuthenticationData != null && IssuerAuthenticationData.equals(defaultIssuerAuthenticationData)) {
        IssuerAuthenticationData = "";
      }
    }
    // The go-online result and issuer response are always set to success and approved, whatever
    // the response code says. The host answer result in the components is not read here.
    GoOnlineData goOnlineData = new GoOnlineData.Builder()
            .goOnlineResult(SpireIccGoOnlineResult.AUTHORIZATION_SUCCESS)
            .issuerResponse(SpireIccIssuerResponse.APPROVED)
            .issuerAuthorizationResponseCode(AuthorizationResponseCode)
            .issuerAuthenticationData(IssuerAuthenticationData)
            .issuerScript(script)
            .build();
    return goOnlineData;
  }

  private boolean isEmptyIssuerAuthenticationData() {
    return transactionType != null && (transactionType == TransactionType.CANCEL || transactionType == TransactionType.REVERSAL_OF_LAST);
  }

}
