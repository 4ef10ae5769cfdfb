/*
 * Holds the reader and operation details needed to ask the server for operation access, assembled
 * through the nested Builder. Callers chain the Builder's setters, each of which returns the same
 * Builder, then call build(), which copies every field into a new immutable dto.
 * GetOperationAccessRequest then reads the getters to fill its JSON. Any field that was never set
 * stays null.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class GetOperationAccessDto {

    private final String key;

    /**
     * May be null, in which case GetOperationAccessRequest does not create its MacData block.
     */
    private final MacData macData;

    private final String serialNumber;

    private final String firmwareVersion;

    private final OperationType operationType;

    private final CardReaderType cardReaderType;

    /**
     * Public, so a dto can also be made from a Builder directly. Later setter calls on that
     * Builder do not change an already built dto, because the values are copied here.
     */
    public GetOperationAccessDto(Builder builder) {
        key = builder.key;
        macData = builder.macData;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        operationType = builder.operationType;
        cardReaderType = builder.cardReaderType;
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

    public OperationType getOperationType() {
        return operationType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    /**
     * One Builder can call build() repeatedly, and each call takes a snapshot of the values set so
     * far.
     */
    public static class Builder {

        private String key;

        private MacData macData;

        private String serialNumber;

        private String firmwareVersion;

        private OperationType operationType;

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

        public Builder operationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder cardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
            return this;
        }

        public GetOperationAccessDto build() {
            return new GetOperationAccessDto(this);
        }

    }

}
