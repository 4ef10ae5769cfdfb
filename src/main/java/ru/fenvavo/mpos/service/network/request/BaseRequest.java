package ru.fenvavo.mpos.service.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.request.collectors.data.RequestSecurityContainer;

/**
 * Base of the requests to the processing host. Each request carries its own message number, the
 * device's id and IMEI, the language and, when there is something to report, the security state.
 * All are read once, when the request is built.
 */
public abstract class BaseRequest extends AbstractRequest {

    @Expose
    @SerializedName("@MsgNum")
    protected String messageNumber;

    @Expose
    @SerializedName("@MsgType")
    protected String messageType;

    @Expose
    @SerializedName("DeviceId")
    protected Integer deviceId;

    @Expose
    @SerializedName("PhoneIMEI")
    protected String phoneImei;

    @Expose
    @SerializedName("Lang")
    protected String language;

    @Expose
    @SerializedName("Security")
    protected RequestSecurityContainer securityContainer;

    /**
     * A request of the given message type ("@MsgType").
     */
    protected BaseRequest(String messageType) {
        this();
        this.messageType = messageType;
    }

    protected BaseRequest() {
        this.messageNumber = MessageNumberGenerator.getInstance().getMessageNumber();
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId();

        DataHolder dataHolder = DataHolder.getInstance();
        this.phoneImei = dataHolder.getDeviceInformationHolder().getImei();
        this.language = dataHolder.getLanguageInformationHolder().getLanguage();
        this.securityContainer = RequestSecurityContainer.create(
                dataHolder.getSecurityDataHolder().getSafetyNetJws(),
                dataHolder.getDeviceInformationHolder().getApplicationToken());
    }

    public String getMessageNumber() {
        return messageNumber;
    }
}
