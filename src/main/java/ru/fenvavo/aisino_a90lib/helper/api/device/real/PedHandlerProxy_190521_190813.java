/*
 * Applies PED display and pin-board settings for the A90_V_190521_190813 range by sending
 * hand-built binder transactions to the SDK's PedHandler instead of calling PedApi. Each setter
 * writes its single argument into a Parcel through a lambda and passes it, with a fixed
 * transaction code, to writeParcelData. writeParcelData adds the interface token, transacts
 * synchronously, checks the reply for a remote exception and recycles both parcels.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.vanstone.appsdk.client.SdkApi;

import java9.util.function.Consumer;

import ru.fenvavo.logger.Logger;

public class PedHandlerProxy_190521_190813
        implements PedApiServicesSpecificMethodsInterface {

    /**
     * These are the binder transaction codes. From CardNoKey onward each is one higher than in
     * PedHandlerProxy_190814_191021, while 25 and 26 match.
     */
    private final int PinBoarStyleKey = 25;
    private final int DispAmtKey = 26;
    private final int CardNoKey = 37;
    private final int TitleBackGroundColorKey = 40;
    private final int AmountSizeKey = 41;
    private final int AmountColorKey = 42;
    private final int AmountFontKey = 43;
    private final int TextSizeKey = 44;
    private final int TextColorKey = 45;
    private final int TextFontKey = 46;
    private final int NumSizeKey = 47;
    private final int NumColorKey = 48;
    private final int NumFontKey = 49;
    private final int BottomTextSizeKey = 50;
    private final int BottomTextColorKey = 51;
    private final int BottomFontKey = 52;
    private final int PinBoardFixedKey = 53;
    private final int BottomBtnTextKey = 54;


    @Override
    public void PEDSetPinBoardStyle_Api(int i) {
        writeParcelData(dst -> dst.writeInt(i), PinBoarStyleKey);
    }

    @Override
    public void PEDSetDispAmt_Api(String i) {
        writeParcelData(dst -> dst.writeString(i), DispAmtKey);
    }

    @Override
    public void setCardNo(String cardNo) {
        writeParcelData(dst -> dst.writeString(cardNo), CardNoKey);
    }

    @Override
    public void setTitleBackGroundColor(String TitleBackGroundColor) {
        writeParcelData(dst -> dst.writeString(TitleBackGroundColor), TitleBackGroundColorKey);
    }

    @Override
    public void setAmountSize(float size) {
        writeParcelData(dst -> dst.writeFloat(size), AmountSizeKey);
    }

    @Override
    public void setAmountColor(String color) {
        writeParcelData(dst -> dst.writeString(color), AmountColorKey);
    }

    @Override
    public void setAmountFont(String font) {
        writeParcelData(dst -> dst.writeString(font), AmountFontKey);
    }

    @Override
    public void setTextSize(float size) {
        writeParcelData(dst -> dst.writeFloat(size), TextSizeKey);
    }

    @Override
    public void setTextColor(String color) {
        writeParcelData(dst -> dst.writeString(color), TextColorKey);
    }

    @Override
    public void setTextFont(String font) {
        writeParcelData(dst -> dst.writeString(font), TextFontKey);
    }

    @Override
    public void setNumSize(float size) {
        writeParcelData(dst -> dst.writeFloat(size), NumSizeKey);
    }

    @Override
    public void setNumColor(String color) {
        writeParcelData(dst -> dst.writeString(color), NumColorKey);
    }

    @Override
    public void setNumFont(String font) {
        writeParcelData(dst -> dst.writeString(font), NumFontKey);
    }

    @Override
    public void setBottomTextSize(float size) {
        writeParcelData(dst -> dst.writeFloat(size), BottomTextSizeKey);
    }

    @Override
    public void setBottomTextColor(String color) {
        writeParcelData(dst -> dst.writeString(color), BottomTextColorKey);
    }

    @Override
    public void setBottomFont(String font) {
        writeParcelData(dst -> dst.writeString(font), BottomFontKey);
    }

    @Override
    public void setPinBoardFixed(boolean bl) {
        // The boolean travels as an int: 1 for true and 0 for false.
        writeParcelData(dst -> dst.writeInt(bl ? 1 : 0), PinBoardFixedKey);
    }

    @Override
    public void setBottomBtnText(String[] txts) {
        // writeStringArray records the array length, or -1 for null, ahead of the strings.
        writeParcelData(dst -> dst.writeStringArray(txts), BottomBtnTextKey);
    }

    // Sends a raw transaction with the given code to the PedHandler binder
    private void writeParcelData(Consumer<Parcel> parcelConsumer, int key) {

        // The binder is looked up anew on every setter call; nothing is cached between calls.
        IBinder iBinder = SdkApi.getInstance().getPedHandler().asBinder();
        Parcel replyParcel = Parcel.obtain();
        Parcel sourceParcel = Parcel.obtain();

        try {
            // The token must be written first, because the receiving stub checks it before reading
            // any argument.
            sourceParcel.writeInterfaceToken("com.vanstone.appsdk.api.ped.PedHandler");
            parcelConsumer.accept(sourceParcel);
            // Flag 0 makes this a blocking two-way call that waits for the reply parcel.
            iBinder.transact(key, sourceParcel, replyParcel, 0);
            // Rethrows, as a runtime exception here, any exception the service wrote into the
            // reply. Such exceptions are not RemoteException, so they pass the catch below and
            // reach the caller.
            replyParcel.readException();
        } catch (RemoteException e) {
            // A RemoteException, such as a dead binder, is logged and swallowed, and the setter
            // returns normally.
            Logger.e(e);
        } finally {
            // Recycling in finally returns both parcels to the pool on every path, including a
            // propagated runtime exception.
            replyParcel.recycle();
            sourceParcel.recycle();
        }
    }


}
