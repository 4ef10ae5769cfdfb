package ru.fenvavo.util.spirelib.data.icc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireAdviceRequired;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * The reader's go-online request. Fields in message order: the encrypted online PIN block (empty
 * when no online PIN was entered), advice required, amount, the PIN's DUKPT key serial number and
 * the authorisation code.
 */
public class BeforeGoOnlineResponseData extends AbstractParsedSpireResponseData {

    private final String encryptedPin;
    private final SpireAdviceRequired adviceRequired;
    private final long amount;
    private final String pinDukptKeySerialNumber;
    private final String authorizationCode;

    public BeforeGoOnlineResponseData(SpireMessageType type, int sequenceNumber, String encryptedPin,
                                      SpireAdviceRequired adviceRequired, long amount,
                                      String pinDukptKeySerialNumber, String authorizationCode) {
        super(type, sequenceNumber);
        this.encryptedPin = encryptedPin;
        this.adviceRequired = adviceRequired;
        this.amount = amount;
        this.pinDukptKeySerialNumber = pinDukptKeySerialNumber;
        this.authorizationCode = authorizationCode;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    public SpireAdviceRequired getAdviceRequired() {
        return adviceRequired;
    }

    public long getAmount() {
        return amount;
    }

    public String getPinDukptKeySerialNumber() {
        return pinDukptKeySerialNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
