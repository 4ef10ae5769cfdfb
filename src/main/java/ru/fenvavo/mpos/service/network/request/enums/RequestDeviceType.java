/*
 * Device categories for requests; SOFT_POS carries the code SOFT_PAY, so getCode and name() differ
 * for that constant.
 */
package ru.fenvavo.mpos.service.network.request.enums;

public enum RequestDeviceType {

    SOFT_POS("SOFT_PAY"),
    OTHER("OTHER");

    private String code;

    RequestDeviceType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
