// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): a swiped magnetic stripe card.
package m4bank.ru.wangposlib.dto;

public class ReadCardData {

    private String ksn;
    private String encryptedTrackData;
    private String cardExpireDate;
    private String cardHolderName;
    private String clearCardNumber;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getEncryptedTrackData() {
        return encryptedTrackData;
    }

    public void setEncryptedTrackData(String encryptedTrackData) {
        this.encryptedTrackData = encryptedTrackData;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getClearCardNumber() {
        return clearCardNumber;
    }

    public void setClearCardNumber(String clearCardNumber) {
        this.clearCardNumber = clearCardNumber;
    }
}
