/*
 * Holds reader details for Gson to write under ReaderNumber, RTP, SN, FWVersion and TIDs. A
 * Builder collects them and the private constructor copies them into final fields.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reader part of a payment instrument sent to the host: the reader's number, type, serial number and firmware.
 */
public class PIDataReaderInformation {
    @Expose
    @SerializedName("ReaderNumber")
    private final String readerNumber;
    @Expose
    @SerializedName("RTP")
    private final String rtp;
    @Expose
    @SerializedName("SN")
    private final String sn;
    @Expose
    @SerializedName("FWVersion")
    private final String fwVersion;
    /**
     * A list of terminal ids written under TIDs. It is the very list passed to the Builder, so
     * later changes to that list show up in the built object and its JSON.
     */
    @Expose
    @SerializedName("TIDs")
    private final List<String> tidArray;

    private PIDataReaderInformation(Builder builder) {
        this.readerNumber = builder.readerNumber;
        this.rtp = builder.rtp;
        this.sn = builder.sn;
        this.fwVersion = builder.fwVersion;
        this.tidArray = builder.tidArray;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getRtp() {
        return rtp;
    }

    public String getSn() {
        return sn;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public List<String> getTidArray() {
        return tidArray;
    }

    public static class Builder {
        private String readerNumber;
        private String rtp;
        private String sn;
        private String fwVersion;
        private List<String> tidArray;

        public Builder setReaderNumber(String readerNumber) {
            this.readerNumber = readerNumber;
            return this;
        }

        /**
         * Builder setters here use set-prefixed names with upper-case acronyms; the last one,
         * tidArray, has no prefix.
         */
        public Builder setRTP(String rtp) {
            this.rtp = rtp;
            return this;
        }

        public Builder setSN(String sn) {
            this.sn = sn;
            return this;
        }

        /**
         * Sets fwVersion, which is written under FWVersion; the method keeps this exact name.
         */
        public Builder setFWFersion(String fwVersion) {
            this.fwVersion = fwVersion;
            return this;
        }

        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        /**
         * Unset fields stay null and, by Gson's default, are left out of the JSON.
         */
        public PIDataReaderInformation build() {
            return new PIDataReaderInformation(this);
        }
    }
}
