/*
 * Builds the SoftPay library's issuer result object from the host's verification answer. The
 * response code, issuer authentication data and issuer scripts come from the tag map made by the
 * inherited createMapTagsFromTlv, and missing tags get the same defaults used by the other
 * converters. They go into the IssuerResultsDto builder together with the host answer converted by
 * HostAnswerConverterSoftPay and the raw TLV from the components.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterSoftPay;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ConverterVerificationComponentsSoftPay extends ConverterVerificationComponents<IssuerResultsDto> {

    @Override
    public IssuerResultsDto createPaymentComponents(VerificationComponents verificationComponents, AuthorizationResponseCode authorizationResponseCode) {
        // Null components give a null result.
        if (verificationComponents == null) return null;
        Map<String, String> mapTagsEmv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

        String script = "";
        String AuthorizationResponseCode;
        // A value over two characters is treated as hex and decoded to ASCII, so "3030" gives
        // "00". A missing tag gives "00". If decoding fails, the hex text stays and a warning is
        // logged.
        if (mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            AuthorizationResponseCode = mapTagsEmv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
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
        } else IssuerAuthenticationData = "00000000000000000000";
        // The scripts are joined in tag order, script 1 then script 2, each rebuilt as TLV; when
        // neither is present the result is empty.
        String Issuer1 = mapTagsEmv.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if (Issuer1 != null) {
            script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), Issuer1);
        }
        String Issuer2 = mapTagsEmv.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if (Issuer2 != null) {
            script = script + TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), Issuer2);
        }

        // setAuthCode receives the decoded response code, not
        // verificationComponents.getAuthCode(). The components' TLV is passed alongside the
        // extracted fields.
        IssuerResultsDto issuerResultsDto = new IssuerResultsDto.Builder(new HostAnswerConverterSoftPay().convert(verificationComponents.getHostAnswerResult()))
                .setAuthCode(AuthorizationResponseCode)
                .setAuthData(IssuerAuthenticationData)
                .setScript(script)
                .setTlv(verificationComponents.getTlv())
                .build();

        return issuerResultsDto;
    }

}
