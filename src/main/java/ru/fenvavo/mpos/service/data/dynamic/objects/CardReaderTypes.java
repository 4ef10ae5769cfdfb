/*
 * Gson model of the host's reader-type list: the outer object holds the "ReaderType" array, and
 * each entry carries a type and a display name under attribute-style keys. @Expose marks the
 * fields Gson reads when it is built to skip unexposed fields.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader types the host allows for the terminal.
 */
public class CardReaderTypes {
    @Expose
    @SerializedName("ReaderType")
    private List<ReaderType> readerTypes;

    public CardReaderTypes() {
    }

    public CardReaderTypes(List<ReaderType> readerTypes) {
        this.readerTypes = readerTypes;
    }

    /**
     * Never null: an absent list reads as empty.
     */
    public List<ReaderType> getReaderTypes() {
        // A fresh empty list is returned each time the field is null, so adding to it stores
        // nothing.
        return readerTypes != null ? readerTypes : new ArrayList<>();
    }

    public static class ReaderType {
        @Expose
        @SerializedName("@rtp")
        private CardReaderType cardReaderType = CardReaderType.UNKNOWN;
        @Expose
        @SerializedName("@rnm")
        private String name;

        public CardReaderType getCardReaderType() {
            return cardReaderType;
        }

        public void setCardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ReaderType{cardReaderType=" + cardReaderType + ", name='" + name + "'}";
        }
    }
}
