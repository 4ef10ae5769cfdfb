package ru.fenvavo.aisino_a90lib.helper.api.device;

import com.vanstone.transex.ped.IGetPinResultListenner;

import ru.fenvavo.aisino_a90lib.helper.api.device.real.PedApiServicesSpecificMethodsInterface;

/**
 * A90Library.jar Data Structure:
 * pin.bsm
 */
public interface PedApiInterface extends PedApiServicesSpecificMethodsInterface {


    /**
     * Function name FUNC( PEDGetPwd_Api);
     * <p>
     * [Function Descr]
     * dialog
     * <p>
     * [Return]
     * int
     * <p>
     * [int]
     * 0 -----success
     * Other -----Error
     */
    int PEDGetPwd_Api(String PAN, byte[] TrackData, byte[] InputMessage, int PinLenLmt, int MaxPinLen, int KeyIndex, IGetPinResultListenner listenner);

    /**
     * Function name FUNC( PEDMac_Api);
     * <p>
     * [Function Descr]
     * MAC
     * <p>
     * [Parameter]
     * MKIndex    MK subscript
     * WKIndex    WK subscript
     * Indata     Message body
     * InLen      Message body bytes length
     * OutMac     MAC
     * Mode       calculation way
     * <p>
     * [Return]
     * int
     * <p>
     * PED_OK -----  success
     * PED_COMM_ERR -----communications is not normal
     * PED_CMD_ERR -----The key through failure
     */
    int PEDMac_Api(int MKIndex, int WKIndex, byte[] Indata, int InLen, byte[] OutMac, int Mode);

    /**
     * Function name FUNC( PEDDes_Api);
     * <p>
     * [Function Descr]
     * Data DES operation
     * <p>
     * [Parameter]
     * mode           encryption and decryption direction
     * MKeyIndex      MK subscript
     * Wkeyindex      WK subscript
     * in_bytes       Data to be encrypted
     * in_Length      Data to be encrypted length
     * out_byte       Encrypted data
     * <p>
     * [Return]
     * int
     */
    int PEDDes_Api(int mode, int MKeyIndex, int Wkeyindex, byte[] in_bytes, int in_Length, byte[] out_byte);

    /**
     * Takes the same kind of timeout and result as the pinpad-side offline PIN call, but with a
     * data string and a check code buffer in place of PIN length limits.
     */
    int PEDGetEMVOfflinePin_Api(String Data, byte[] checkcode, int Timeout);

    /**
     * Function name FUNC( PEDReadPinPadSn_Api);
     * <p>
     * [Function Descr]
     * Read the keypad serial number
     * <p>
     * [Parameter]
     *
     * @param Buff Stores the keypad's serial number
     *             <p>
     *             [Return]
     *             <p>
     *             [int]
     * PED_OK -----Success
     * PED_NO_KEY ----Failure
     */

    int PEDReadPinPadSn_Api(byte[] Buff);

    /**
     * Same parameter list as PPWriteKey_Api in PinpadApiInterface.
     */
    int PEDWriteKey_Api(int index, int keyLength, byte[] key, int displayString, int numDisplayed, byte[] extraData);

    /**
     * Same parameters as PPWriteMKey_Api: a device-defined type, the key length and the key bytes.
     */
    int PEDWriteMKey_Api(int iType, int iLength, byte[] szBuff);

    /**
     * Same parameters as PPWriteWKey_Api: the master key index, the master key encryption mode,
     * the key length and the encrypted key.
     */
    int PEDWriteWKey_Api(int source_mkidx, int mk_mode, int key_len, byte[] mkey);

}
