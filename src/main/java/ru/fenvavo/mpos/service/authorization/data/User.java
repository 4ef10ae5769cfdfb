/*
 * Gson fills each field from the JSON key named in its SerializedName, and the class offers only
 * getters, so values come solely from parsed host data.
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * An operator of the merchant, as the host lists it.
 */
public class User implements Mappable {

    @Expose
    @SerializedName("Login")
    private String login;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Boolean wrappers rather than primitives, so auth and multiMerchant stay null when the host
     * omits the key. Check them before unboxing.
     */
    @Expose
    @SerializedName("Auth")
    private Boolean auth;

    @Expose
    @SerializedName("MultiMerchant")
    private Boolean multiMerchant;

    public String getLogin() {
        return login;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getAuth() {
        return auth;
    }

    public Boolean getMultiMerchant() {
        return multiMerchant;
    }
}
