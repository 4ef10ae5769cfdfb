// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// the settings an AID list is written with.
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

public class AidsComponentData {

    private String countryCode;
    private String currencyCode;
    private TypeTransRoam typeTransRoam;
    private TypeReaderContactRoam typeReaderContactRoam;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public TypeTransRoam getTypeTransRoam() {
        return typeTransRoam;
    }

    public void setTypeTransRoam(TypeTransRoam typeTransRoam) {
        this.typeTransRoam = typeTransRoam;
    }

    public TypeReaderContactRoam getTypeReaderContactRoam() {
        return typeReaderContactRoam;
    }

    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) {
        this.typeReaderContactRoam = typeReaderContactRoam;
    }
}
