/*
 * Uses the same binder-transaction path as PedHandlerProxy_190521_190813, for the
 * A90_V_190814_191021 range, but with its own code table. Each setter packs one argument into a
 * Parcel via a lambda and passes it with a fixed code to writeParcelData. writeParcelData writes
 * the interface token, transacts synchronously, checks the reply and recycles both parcels.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.vanstone.appsdk.client.SdkApi;

import java9.util.function.Consumer;

public class PedHandlerProxy_190814_191021
        implements PedApiServicesSpecificMethodsInterface {


    /**
     * Codes 25 and 26 equal those of the older handler. From CardNoKey (36) to BottomBtnTextKey
     * (53) each is one lower, so the two tables cannot be swapped between ranges.
     */
    private final int PinBoarStyleKey = 25;
    private final int DispAmtKey = 26;
    private final int CardNoKey = 36;
    private final int TitleBackGroundColorKey = 39;
    private final int AmountSizeKey = 40;
    private final int AmountColorKey = 41;
    private final int AmountFontKey = 42;
    private final int TextSizeKey = 43;
    private final int TextColorKey = 44;
    private final int TextFontKey = 45;
    private final int NumSizeKey = 46;
    private final int NumColorKey = 47;
    private final int NumFontKey = 48;
    private final int BottomTextSizeKey = 49;
    private final int BottomTextColorKey = 50;
    private final int BottomFontKey = 51;
    private final int PinBoardFixedKey = 52;
    private final int BottomBtnTextKey = 53;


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
        // Encoded as int 1 or 0, as in the older handler.
        writeParcelData(dst -> dst.writeInt(bl ? 1 : 0), PinBoardFixedKey);
    }

    @Override
    public void setBottomBtnText(String[] txts) {
        writeParcelData(dst -> dst.writeStringArray(txts), BottomBtnTextKey);
    }

    // Sends a raw transaction with the given code to the PedHandler binder
    private void writeParcelData(Consumer<Parcel> parcelConsumer, int key) {
        // Fetched on each call through SdkApi's singleton; the object keeps no binder reference.
        IBinder iBinder = SdkApi.getInstance().getPedHandler().asBinder();
        Parcel replyParcel = Parcel.obtain();
        Parcel sourceParcel = Parcel.obtain();

        try {
            // Written before the argument, because the receiving stub validates this token before
            // unmarshalling.
            sourceParcel.writeInterfaceToken("com.vanstone.appsdk.api.ped.PedHandler");
            parcelConsumer.accept(sourceParcel);
            // Flag 0 requests a synchronous call, so the setter blocks until the service replies.
            iBinder.transact(key, sourceParcel, replyParcel, 0);
            // Turns an exception recorded in the reply into a runtime exception thrown here. That
            // exception escapes the RemoteException catch and reaches the caller.
            replyParcel.readException();
        } catch (RemoteException e) {
            // A RemoteException is only printed through printStackTrace, not sent to Logger as in
            // the older handler, and the setter returns normally.
            e.printStackTrace();
        }  finally {
            // Both parcels go back to the pool on every path, including an escaping runtime
            // exception.
            replyParcel.recycle();
            sourceParcel.recycle();
        }
    }




}
