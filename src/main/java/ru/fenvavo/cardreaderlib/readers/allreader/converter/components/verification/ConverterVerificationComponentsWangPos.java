/*
 * Converts the host's verification answer into the online verification data for the WangPos
 * library. createPaymentComponents pulls the response code, issuer authentication data and both
 * issuer scripts from the tag map made by the inherited createMapTagsFromTlv and fills defaults
 * for missing tags. It hands these, the whole tag map and the host answer converted by
 * HostAnswerConverterWangPos to the VerificationOnlineData builder. The auth code is normalised by
 * crunchCorrectNullAuthCode on the way, so zero or non-numeric codes are swapped for a fixed
 * value.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterWangPos;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ConverterVerificationComponentsWangPos extends ConverterVerificationComponents<VerificationOnlineData> {

    @Override
    public VerificationOnlineData createPaymentComponents(VerificationComponents verificationComponents, AuthorizationResponseCode authorizationResponseCode) {
        // With no components there is nothing to convert, and null is returned.
        if (verificationComponents == null) return null;
        Map<String, String> mapTagsEmv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

        String script = "";
        String AuthorizationResponseCode;
        if (mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            AuthorizationResponseCode = mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // A code longer than two characters is hex text and is decoded to ASCII, for example
            // "3030" to "00". Two-character codes pass through as they are, absent codes become
            // "00", and a decode failure keeps the hex and only logs.
            if (AuthorizationResponseCode.length() > 2)
                try {
                    AuthorizationResponseCode = new String(UtilHex.fromHexString(AuthorizationResponseCode), "us-ascii");
                } catch (UnsupportedEncodingException e) {
                    Logger.w(e);
                }
        } else AuthorizationResponseCode = "00";

        String IssuerAuthenticationData;
        // Missing authentication data is replaced by twenty zero characters.
        if (mapTagsEmv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) != null) {
            IssuerAuthenticationData = mapTagsEmv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        } else IssuerAuthenticationData = "00000000000000000000";
        // Script 1 always comes before script 2 in the concatenation. Each is rewrapped as TLV,
        // and absent scripts add nothing.
        String Issuer1 = mapTagsEmv.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if (Issuer1 != null) {
            script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), Issuer1);
        }
        String Issuer2 = mapTagsEmv.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if (Issuer2 != null) {
            script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), Issuer2);
        }

        String oldAuthCode = verificationComponents.getAuthCode();

        // The builder receives the complete tag map as well as the values picked from it, so any
        // tag not extracted above still reaches the library.
        VerificationOnlineData verificationOnlineData = new VerificationOnlineData.Builder(new HostAnswerConverterWangPos().convertForward(verificationComponents.getHostAnswerResult()))
                .setTlvTags(mapTagsEmv)
                .setResponseCode(AuthorizationResponseCode)
                .setAuthCode(crunchCorrectNullAuthCode(oldAuthCode))
                .setAuthData(IssuerAuthenticationData)
                .setScript(script)
                .build();

        return verificationOnlineData;
    }

    /**
     * Replaces a zero or non-numeric auth code with a fixed substitute.
     *
     * @param oldAuthCode
     * @return correct authCode
     */
    private String crunchCorrectNullAuthCode(String oldAuthCode) {
        // Null or "XYZ" throw NumberFormatException and yield "123456", and "0" or "000000" parse
        // to zero and yield it too. "045678" is nonzero and is returned as given, not as 45678.
        try {
            int authCode = Integer.parseInt(oldAuthCode);
            if (authCode == 0) return "123456";
        } catch (Exception e) {
            return "123456";
        }

        return oldAuthCode;
    }

}
