package ru.fenvavo.aisino_a90lib.helper.api.device;

/**
 * A90Library.jar Data Structure:
 * Pinpad.bsm
 * PPGetPwd_Api
 * PPPreGetPwd_Api
 * service.bsm
 * PPSetBaude_Api
 * PPGetVersion_Api
 * GetTermInforEx_Api
 * PPWriteKey_Api
 * PPReadPinPadSn_Api
 * PPWriteWKey_Api
 * PPWriteMKey_Api
 */
public interface PinpadApiInterface {

    /**
     * The maximum PIN length comes before the minimum, which is easy to swap; the timeout is in
     * milliseconds.
     */
    int PPGetPwd_Api(int timeOutMS, int maxPinLen, int pinMinLen, byte[] data, byte[] extraData, int format);

    /**
     * The key section is passed as raw bytes; the int result is a status code.
     */
    int PPPreGetPwd_Api(byte[] extraData, int numDisplayed, byte[] keySection, int format);

    /**
     * Same order as PPGetPwd_Api: timeout in milliseconds, then maximum, then minimum PIN length.
     */
    int PPGetEMVOfflinePin_Api(int timeOutMS, int maxPinLen, int pinMinLen);

    /**
     * Powering on and off return nothing, so they report no failure.
     */
    void PPPowerOn_Api();

    void PPPowerOff_Api();

    int PPReadPinPadSn_Api(byte[] Buff);

    /**
     * Returns a plain boolean instead of a status code; the timeout is in milliseconds.
     */
    boolean checkConnection(int timeOutMs);

    /**
     * The timeout comes before the mode, unlike the other calls here where the timeout is last.
     */
    void powerOffWithTimeout(int timeout, int mode);

    /**
     * Takes only the speed; the port is not a parameter here.
     */
    int PPSetBaude_Api(int speed);

    /**
     * Same parameter list as PEDWriteKey_Api in PedApiInterface.
     */
    int PPWriteKey_Api(int index, int keyLength, byte[] key, int displayString, int numDisplayed, byte[] extraData);

    /**
     * Get pinpad information
     * @param Data structure
     * data[0] :UserID
     * data[1] :DeviceID
     * data[2]   data[3] :Soft_Ver_Date
     * data[4]   data[5] :Soft_Ver
     * data[6] :PowerOnTimerMinute
     * data[7] :PowerOnTimerHour
     * data[8] :ChargingStatus  0   not charging
     * 1   Charging normal current
     * 2   Fast charge
     * data[9]:ChargingVolume
     * Charging: 0 ~ 100%  (Charging =  100%)
     * Not charging: 0 ~ 20%  (0  <=>  0%  ; 100 <=>  20%)
     * data[10]:show poweroff percent    0  ~  20%
     * 0= > 0%
     * 100= > 20%
     * data[11]:MAC;   (Clients do not need to pay attention to)
     * data[12]:Information Flag
     * data[13]: 1  :charging
     * data[14]  :0   not charging
     * data[15]:1  :Display the opening Logo
     * 0: no
     * data[16]: 0x00
     * data[17]: 0x02
     * data[18]  ~  data[21]: "MPOS"
     * data[22]  ~  data[25]:Keyboard communication interface setting( 00000000～00000010)
     * (Read only)”00000000”:Keyboard and checkbox serial port 1
     * (Read only)”00000001”:Keyboard and checkbox serial port 2
     * (Read only)”00000002”:Keyboard and checkbox serial port 3
     * data[26]  ~  data[m33]:Call with Version number software version
     * <p>
     * data[m34]  ~  data[m41]: -----USBVID
     * data[m42]  ~  data[m49]: -----USBPID
     * data[62]  ~  data[81]:BLE -----Name
     * data[82]  ~  data[101]:Keyboard manufacturer string
     * data[102]  ~  data[121]:Keyboard model
     * data[122]  ~  data[123]:Communication key box interface number( 00　 00 ～ 00　03)
     * Show the communication port number of the "four" port NO. After key connection  ；
     * "EEE" :Not connected to the network
     * data[124]  ~  data[128]: 00  00  00  00  00
     * data[129]:reservation
     * data[130]  ~  data[131]:-----VID
     * data[132]  ~  data[133]:-----PID
     * data[134]  ~  data[142]:----- MAC
     * data[143]  ~  data[150]:-----Manufacturer
     * data[151]  ~  data[158]:KEYVerification( String)
     * data[159]  ~  data[166]:COM( Mpos)Verification( String)
     * data[167]  ~  data[174]:Manchurian( Mpos)Verification( String)
     * data[175]  ~  data[182]:ADCVerification( String)
     * data[183]  ~  data[190]:LCDVerification( String)
     * data[191]  ~  data[198]:KEY(Mpos)Verification( String)
     * data[199]  ~  data[206]:SPIVerification( String)
     * data[207]  ~  data[214]:MCM2710xxxVerification( String)
     * data[215]  ~  data[222]:BLE(Mpos)Verification( String)
     * data[223]  ~  data[230]:IICVerification( String)
     * data[231]  ~  data[238]:WIFI(Mpos)Verification( String)
     * data[239]  ~  data[246]:RTCVerification( String)
     * data[247]  ~  data[253]:Core version
     */

    int PPGetVersion_Api(byte[] Data, byte[] data1);

    /**
     * Function name FUNC( PPWriteMKey_Api);
     * <p>
     * [Function Descr]
     * Write keys to the system of appropriate
     * <p>
     * [Parameter]
     * iType    int32 bsm device defined
     * iLength   Length of the key
     * szBuff    Key
     * <p>
     * [Return]
     * int
     */

    int PPWriteMKey_Api(int iType, int iLength, byte[] szBuff);

    /**
     * Function name FUNC( PPWriteWKey_Api);
     * <p>
     * [Function Descr]
     * Write keys to the system of appropriate
     * <p>
     * [Parameter]
     * source_mkidx  Master key index
     * mk_mode           Master key encryption
     * key_len           Length of the key
     * mkey                    Encrypted master key
     * <p>
     * [Return]
     * int
     */
    int PPWriteWKey_Api(int source_mkidx, int mk_mode, int key_len, byte[] mkey);

    /**
     * Function name FUNC( GetTermInforEx_Api);
     * <p>
     * [Function Descr]
     * Receives the terminal information (PIN Pad information). Version. Battery level. Hardware ID. serial number. Device Type ...
     * <p>
     * [Parameter]
     * Data     Buffer for the terminal information
     * <p>
     * [Return]
     * int
     */
    int GetTermInforEx_Api(byte[] Data);

    /**
     * Draws the image stored at the given file path at position x, y; the int result is a status
     * code.
     */
    int showImage(String tmpPath, int x, int y);
}
