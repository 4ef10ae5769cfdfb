/*
 * Immutable carrier of the six registration values on their way to the network request. The
 * converter fills it from the registration details, and SendRegisterRequestRequest copies each
 * value into its JSON field. The constructor checks nothing, so any value may be null and stays
 * null all the way to the request.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Registration details as the register request sends them.
 */
public class RegisterRequestDto extends DataTransferObject {

    private final String name;
    private final String phone;
    private final String email;
    private final String companyName;
    private final String inn;
    private final String comment;

    public RegisterRequestDto(String name, String phone, String email, String companyName, String inn, String comment) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.companyName = companyName;
        this.inn = inn;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInn() {
        return inn;
    }

    public String getComment() {
        return comment;
    }
}
