/*
 * Carries the six registration values as the JSON body, each under the name in its SerializedName
 * annotation, so the server sees keys such as Name and INN. The constructor copies them from the
 * DTO, so passing a null DTO throws a NullPointerException there.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Asks the server to register a new merchant; sent before anyone is logged in.
 */
@JsonPath("json/RegisterRequest")
public class SendRegisterRequestRequest extends BaseRequest {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("CompanyName")
    private String companyName;

    /**
     * Sent under the upper-case key INN, not under the field's own name.
     */
    @Expose
    @SerializedName("INN")
    private String inn;

    @Expose
    @SerializedName("Comment")
    private String comment;

    public SendRegisterRequestRequest(RegisterRequestDto dto) {
        this.name = dto.getName();
        this.phone = dto.getPhone();
        this.email = dto.getEmail();
        this.companyName = dto.getCompanyName();
        this.inn = dto.getInn();
        this.comment = dto.getComment();
    }
}
