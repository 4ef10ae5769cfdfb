/*
 * Reads the pinpad's version list and terminal info through DeviceProxy and works out the pinpad
 * type from them. init() must run before getPinpadDeviceType(): it stores the PINPAD_APPVER
 * version string and copies single flag bytes out of the terminal info buffer. The type rule
 * matches PinpadInformation, except that a version containing the TWO_IN_ONE version string, or a
 * failed terminal info read, forces TWO_IN_ONE.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.enums.PinpadType;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class PinpadInformationHelper {

    private final DeviceProxy deviceProxy;
    private final String PINPAD_APP_VERSION = "PINPAD_APPVER";
    private byte[] eSignature;
    private String pinpadFirmwareVersion;
    private byte[] scannerAvailability;

    public PinpadInformationHelper(DeviceProxy deviceProxy) {
        this.deviceProxy = deviceProxy;
    }

    public void init() {
        pinpadFirmwareVersion = getPinpadVersion();
        byte[] ucSN = new byte[255];
        int returnCode = deviceProxy.pinpadApi().GetTermInforEx_Api(ucSN);

        // On a non-zero return both flag arrays stay null, which getPinpadDeviceType treats as
        // TWO_IN_ONE.
        if (returnCode != 0) return;

        // Byte 19 of the info buffer is kept as the e-signature flag and byte 27 as the scanner
        // flag.
        eSignature = Arrays.copyOfRange(ucSN, 19, 20);

        scannerAvailability = Arrays.copyOfRange(ucSN, 27, 28);
    }

    public PinpadType getPinpadDeviceType() {
        if (pinpadFirmwareVersion != null && pinpadFirmwareVersion.contains(PinpadType.TWO_IN_ONE.getVersion())) {
            return PinpadType.TWO_IN_ONE;
        }
        if (scannerAvailability == null) {
            return PinpadType.TWO_IN_ONE;
        }
        if (scannerAvailability[0] == 0x01) {
            return PinpadType.FOUR_IN_ONE;
        } else if (eSignature[0] == 0x01) {
            return PinpadType.TREE_IN_ONE;
        }
        return PinpadType.TWO_IN_ONE;
    }

    //инициализация сперва по размеру строчек потом - строчки
    private String getPinpadVersion() {
        byte[] allVersions = new byte[64];
        byte[] iLength = new byte[4];

        int retCode;
        Map<String, String> nameValuesPair = new HashMap<>();

        retCode = deviceProxy.pinpadApi().PPGetVersion_Api(allVersions, iLength);
        if (retCode != 0) {
            return null;
        }

        int iValueLength;

        int countLines = ByteUtils.bytesToInt(iLength, false);

        byte[] key;
        byte[] value;
        int readLines = 0;
        int index = 0;
        // Each record is a 20-byte zero-padded name, one length byte, then that many value bytes.
        // For example, a 13-byte value takes 34 bytes, so a second such record would end at 68,
        // past the 64-byte buffer, and the loop stops.
        while (readLines < countLines) {
            // Breaks when the name plus its length byte would not fit before the end of the
            // buffer.
            if (index + 20 >= allVersions.length) {
                break;
            }
            key = new byte[allVersions.length];
            System.arraycopy(allVersions, index, key, 0, 20);
            index += 20;
            iValueLength = allVersions[index] & 0xFF;
            index++;
            if (index + iValueLength > allVersions.length) {
                break;
            }
            value = new byte[iValueLength];
            System.arraycopy(allVersions, index, value, 0, iValueLength);

            index += iValueLength;


            // The key array is sized to the whole buffer, but only its first 20 bytes are filled;
            // trimming the trailing zeros leaves just the name, so it can match PINPAD_APPVER.
            key = ByteUtils.trimZerosFromEndOfByteArray(key);

            nameValuesPair.put(new String(key), new String(value));

            readLines++;
        }
        // Returns null when no record carries that name; a duplicated name keeps its last value.
        return nameValuesPair.get(PINPAD_APP_VERSION);
    }
}
