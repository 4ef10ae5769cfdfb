/*
 * Immutable holder for six values (a key, MAC data, device identity strings, operation type and
 * card reader type), put together through the nested Builder. Callers chain Builder setters in any
 * order and then call build(), which passes the Builder to the constructor. The constructor reads
 * each field once, so the object cannot change afterwards. Nothing is validated, and any value
 * left unset on the Builder arrives here as null.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetOperationParametersDto {

    private final String key;
    private final MacData macData;
    private final String serialNumber;
    private final String firmwareVersion;
    private final TransactionTypeConv operationType;
    private final CardReaderType cardReaderType;

    /**
     * Copies the Builder's references at this moment, so later setter calls on the same Builder do
     * not affect this object. The referenced objects, such as the MacData, are shared rather than
     * cloned.
     */
    public GetOperationParametersDto(Builder builder) {
        this.key = builder.key;
        this.macData = builder.macData;
        this.serialNumber = builder.serialNumber;
        this.firmwareVersion = builder.firmwareVersion;
        this.operationType = builder.operationType;
        this.cardReaderType = builder.cardReaderType;
    }

    public String getKey() {
        return key;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public TransactionTypeConv getOperationType() {
        return operationType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    /**
     * Mutable collector whose fields start as null and are replaced by each setter call, the last
     * call winning. Every setter returns this, so calls chain, e.g. new
     * Builder().key(k).serialNumber(s).build().
     */
    public static class Builder {
        private String key;
        private MacData macData;
        private String serialNumber;
        private String firmwareVersion;
        private TransactionTypeConv operationType;
        private CardReaderType cardReaderType;

        public Builder() {
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder macData(MacData macData) {
            this.macData = macData;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder operationType(TransactionTypeConv operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder cardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
            return this;
        }

        public GetOperationParametersDto build() {
            return new GetOperationParametersDto(this);
        }
    }
}
