/*
 * Converts an ApplicationId configuration record into the EMV_APPLIST structure used by the
 * terminal library for contact EMV; only forward builds a value. forward copies the AID, version,
 * selection flag, floor limit, risk management data and the three TAC values, packing strings two
 * characters per byte with ascStringToBCD. If the risk management data or a TAC is null, its array
 * in the new structure stays as the constructor left it.
 */
package ru.fenvavo.aisino_a90lib.helper.contact.conversion;

import com.vanstone.l2.EMV_APPLIST;
import com.vanstone.utils.ByteUtils;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Util;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.logger.Logger;

public class ApplicationIdToEmvAppListConverter implements ConverterDuo<ApplicationId, EMV_APPLIST> {

    @Override
    public EMV_APPLIST forward(ApplicationId param) {
        EMV_APPLIST emv_applist = new EMV_APPLIST();

        // AidLen limits the AID copy below: RID plus PIX is packed two characters per byte, so a
        // 14-character string gives 7 bytes, of which AidLen bytes are copied.
        emv_applist.AidLen = (byte) param.getAidLength();

        ByteUtils.memcpy(emv_applist.AID,
                CommonConvert.ascStringToBCD(param.getRegisteredAppProviderId() + param.getProprietaryAppIdExtension()),
                emv_applist.AidLen
        );

        // Only the first two packed bytes of the version are copied, e.g. "0002" becomes two
        // bytes.
        ByteUtils.memcpy(emv_applist.Version,
                CommonConvert.ascStringToBCD(param.getTerminalAppVersion()),
                2
        );

        // The flag is parsed as a decimal string; a null or non-numeric value throws out of
        // forward, since this is not inside the try.
        emv_applist.SelFlag = (byte) (Integer.parseInt(param.getAppSelectionFlag()));
        emv_applist.FloorLimitCheck = 1;

        long floorLimit;
        // The floor limit comes from the first contactless limit entry. An empty list, a null
        // entry or a non-numeric value is logged and gives 0.
        try {
            //get from first limit
            floorLimit = Long.parseLong(
                    param.getContactlessLimits().get(0).getContactlessFloorLimit()
            );
        } catch (Exception e) {
            Logger.w(e);
            floorLimit = 0;
        }

        // Narrowing to int wraps values outside the int range.
        emv_applist.FloorLimit = (int) floorLimit;

        if (param.getTerminalRiskManagementData() != null) {
            // The copied array carries a leading length byte, so it is one byte longer than the
            // packed data.
            byte[] riskManData = getByteArrayWithLengthFromString(param.getTerminalRiskManagementData());
            System.arraycopy(riskManData, 0, emv_applist.RiskManData, 0, riskManData.length);
        }


        if (param.getTacDefault() != null) {
            byte[] tacDefault = CommonConvert.ascStringToBCD(param.getTacDefault());
            System.arraycopy(tacDefault, 0, emv_applist.TACDefault, 0, tacDefault.length);
        }

        if (param.getTacDenial() != null) {
            byte[] tacDenial = CommonConvert.ascStringToBCD(param.getTacDenial());
            System.arraycopy(tacDenial, 0, emv_applist.TACDenial, 0, tacDenial.length);
        }

        if (param.getTacOnline() != null) {
            byte[] tacOnline = CommonConvert.ascStringToBCD(param.getTacOnline());
            System.arraycopy(tacOnline, 0, emv_applist.TACOnline, 0, tacOnline.length);
        }

        return emv_applist;
    }

    /**
     * Packs the string and prefixes the byte count, e.g. "1234" becomes {0x02, 0x12, 0x34}. The
     * count is cast to byte, so more than 127 packed bytes gives a negative prefix.
     */
    private byte[] getByteArrayWithLengthFromString(String hexString) {
        byte[] array = CommonConvert.ascStringToBCD(hexString);
        byte length = (byte) array.length;

        return Util.concat(
                new byte[]{length},
                array
        );
    }

    /**
     * Reverse conversion is not supported.
     */
    @Override
    public ApplicationId backward(EMV_APPLIST param) {
        // Callers always get null from this direction.
        return null;
    }
}
