/*
 * Wraps the static MagCardApi calls for reading a swiped magnetic stripe and closing the reader.
 */
package ru.fenvavo.aisino_a90lib.helper.magnetic;

import com.vanstone.trans.api.MagCardApi;

public class MagneticStripeHelper {

    public static final int SWIPED_SUCCESSFULLY = 0x31;
    public static final int SWIPED_UNSUCCESSFULLY = 0x37;

    private final MagCardApi magApi = new MagCardApi();

    /**
     * Hands both caller buffers to the library and returns its code unchecked.
     */
    public int read(byte[] swipedTime, byte[] cardInfo) {
        return MagCardApi.MagRead_Api(swipedTime, cardInfo);
    }

    public void close() {
        MagCardApi.MagClose_Api();
    }

}
