/*
 * Carries the result of a card payment command: how the card was read, the PIN block and KSN,
 * whether online processing is needed, the CVM outcome and encrypted hashes. Values are fixed in
 * the constructor and exposed through getters and a toString that lists every field.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.OutcomeCvm;

public class PaymentCommandResultData extends CommandResultData {

    private final String pinBlock;
    private final CardInteractionType cardInteractionType;
    private final String ksn;
    private final boolean needOnline;
    private final OutcomeCvm outcomeCvm;
    private final EncryptedHashesContainer encryptedHashesContainer;

    /**
     * The interaction type comes first and outcomeCvm last here, unlike the field order, so
     * positional callers must follow this signature. needOnline is a primitive and cannot be null,
     * while the other arguments may be.
     */
    public PaymentCommandResultData(CardInteractionType cardInteractionType, String pinBlock, String ksn,
                                    boolean needOnline, EncryptedHashesContainer encryptedHashesContainer, OutcomeCvm outcomeCvm) {
        this.pinBlock = pinBlock;
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.needOnline = needOnline;
        this.outcomeCvm = outcomeCvm;
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    public boolean isNeedOnline() {
        return needOnline;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    @Override
    public String toString() {
        return "PaymentCommandResultData{" +
                "cardInteractionType=" + cardInteractionType +
                ", pinBlock='" + pinBlock + '\'' +
                ", ksn='" + ksn + '\'' +
                ", needOnline=" + needOnline +
                ", outcomeCvm=" + outcomeCvm +
                ", encryptedHashesContainer=" + encryptedHashesContainer +
                '}';
    }
}
