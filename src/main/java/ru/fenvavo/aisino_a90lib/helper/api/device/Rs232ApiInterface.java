package ru.fenvavo.aisino_a90lib.helper.api.device;

/**
 *  A90Library.jar Data Structure:
 * Main.so Rs232.bsm
 */
public interface Rs232ApiInterface {

    /**
     * Function name FUNC( PortRecv_Api);
     * <p>
     * [Function Descr]
     * Data is received by the system of RS232
     * <p>
     * [Parameter]
     * port     <p style="color:red">only support COM_PINPAD (8)</p>
     * RecvBuf   Accept to the buffer pointer
     * Len        Receive the maximum number of bytes
     * timeout    Accept timeouts, millisecond
     * <p>
     * [Return]
     * int       The actual number of bytes received
     */

    int PortRecv_Api(int port, byte[] RecvBuf, int Len, int timeout);

    /**
     * Function name FUNC( PortSends_Api);
     * <p>
     * [Function Descr]
     * Data sent by the system of RS232
     * <p>
     * [Parameter]
     * port    <p style="color:red">only support COM_PINPAD (8)</p>
     * SendBuf  Hair Sends the buffer pointer
     * SendLen  Hair Sends the number of bytes
     * <p>
     * [Return]
     * int       0   success in
     * Others      An error occurred
     */

    int PortSends_Api(int port, byte[] SendBuf, int SendLen);

    /**
     * Function name FUNC( PortOpen_Api);
     * <p>
     * [Function Descr]
     * Open the system of RS232
     * <p>
     * [Parameter]
     * port   <p style="color:red">only support COM_PINPAD (8)</p>
     * <p>
     * [Return]
     * int       0   success in
     * Others      An error occurred
     */

    int PortOpen_Api(int port);

    /**
     * Function name FUNC( PortClose_Api);
     * <p>
     * [Function Descr]
     * Closes the system of RS232
     * <p>
     * [Parameter]
     * port   <p style="color:red">only support COM_PINPAD (8)</p>
     * <p>
     * [Return]
     * int       0   success in
     * Others      An error occurred
     */

    int PortClose_Api(int port);

    /**
     * Sets line parameters in the order baud rate, data bits, parity, stop bits. The other port
     * calls in this interface document COM_PINPAD (8) as the only supported port; the int result
     * is a status code. sendDataWhileResultOrTimeout and sendDataWithResultAndTimeout are two
     * separate calls with the same parameters: the first is documented as sending until a result
     * arrives or time runs out, the second as sending and receiving into the same buffer.
     */
    int PortSetBaud_Api(int port, int baudRate, int dataBits, int parity, int stopBits);

    /**
     * Function name FUNC( sendDataWhileResultOrTimeout);
     * <p>
     * [Function Descr]
     * Sends data until a result is received or the timeout expires
     * <p>
     * [Parameter]
     * data      Data to be sent
     * length    Data length
     * timeout   Timeout
     */

    int sendDataWhileResultOrTimeout(byte[] data, int length, int timeout);





    /**
     * [Function Descr]
     * Get serial port message length.
     *
     * [Parameter]
     * iIndex                <p style="color:red">only support COM_PINPAD (8)</p>
     *
     * [Return]
     * If it is 1, indicate that the port messages, 0 means no data
     */

    int PortIsEmpty(int iIndex);


    /**
     * [Function] :
     * Send data and receive data with a timeout.
     *
     * [Parameters]:
     * data: sent data and data received
     * length: data length
     * timeout: timeout
     */

    int sendDataWithResultAndTimeout(byte[] data, int length, int timeout);

}
