package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.LanguageModel;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to the connection test: the id the server gives this device (0 when it gives none),
 * whether merchants may register online, the activation types and the languages on offer.
 */
public class CheckConnectionResponse extends BaseResponse {

    @Expose
    @SerializedName("DeviceId")
    private int deviceId;

    @Expose
    @SerializedName("OnlineRegistration")
    private Boolean onlineRegistration;

    @Expose
    @SerializedName("ActivationTypes")
    private List<ActivationType> activationTypes;

    @Expose
    @SerializedName("Languages")
    private List<LanguageModel> languages;

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * False when the answer does not say.
     */
    public boolean isOnlineRegistration() {
        return Boolean.TRUE.equals(onlineRegistration);
    }

    public List<ActivationType> getActivationTypes() {
        return activationTypes;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
