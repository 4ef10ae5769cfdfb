/*
 * Supplies fixed sample values in the shapes this library uses for card reader output, built
 * entirely from literals. Each method creates new objects, fills them with hard-coded values and
 * returns them: a map of Parameter keys to reader response values, a one-entry device list, a
 * CardData for a contact chip card, and two ReaderInfo objects. The class keeps no fields, so its
 * methods can be called in any order. A caller may change what it gets back without affecting
 * later calls.
 */
package ru.fenvavo.cardreaderlib.data;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.external.enums.ResponseCode;
import com.example.dmitry.roamlib.external.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.enums.PaymentSystem;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoTest;

/**
 * Has no fields; every method works only from the literals inside it.
 */
public class BuilderDataFakeReader {

    public BuilderDataFakeReader() {
    }

    /**
     * Builds a fresh map on each call, puts a fixed value under each Parameter key below and
     * returns it, so two calls give equal but separate maps.
     */
    public Map<Parameter, Object> initCardData(Map<Parameter, Object> map) {
        // Backed by a HashMap, so iterating it does not follow the order of the puts below;
        // callers should look entries up by key.
        Map<Parameter, Object> mapTest = new HashMap<Parameter, Object>() {
        };

        // The key and value locals are reused for every entry; value is typed Object because most
        // entries are hex or text strings while a few are library enum constants.
        Parameter key = Parameter.AdditionalTerminalCapabilities;
        Object value = "6000A0A001";
        mapTest.put(key, value);

        key = Parameter.AmountAuthorizedNumeric;
        value = "000000000800";
        mapTest.put(key, value);

        key = Parameter.AmountOtherNumeric;
        value = "000000000000";
        mapTest.put(key, value);

        key = Parameter.ApplicationCryptogram;
        value = "0000000000000000";
        mapTest.put(key, value);

        key = Parameter.ApplicationEffectiveDate;
        value = "150601";
        mapTest.put(key, value);

        key = Parameter.ApplicationExpirationDate;
        value = "210630";
        mapTest.put(key, value);

        key = Parameter.ApplicationIdentifier;
        value = "A0000000031010";
        mapTest.put(key, value);

        key = Parameter.ApplicationInterchangeProfile;
        value = "3C00";
        mapTest.put(key, value);

        key = Parameter.ApplicationLabel;
        value = "Visa CBM VSDC";
        mapTest.put(key, value);

        key = Parameter.ApplicationTransactionCounter;
        value = "0000";
        mapTest.put(key, value);

        key = Parameter.ApplicationVersionNumber;
        value = "008C";
        mapTest.put(key, value);

        key = Parameter.AuthorizationResponseCode;
        // Keys given an empty string are still present in the map, so containsKey is true for them
        // and get does not return null.
        value = "";
        mapTest.put(key, value);

        key = Parameter.CardHolderName;
        value = "20/TEST 2015 VISA CHIP";
        mapTest.put(key, value);

        key = Parameter.CardholderVerificationMethodResult;
        value = "000000";
        mapTest.put(key, value);

        key = Parameter.CardRiskManagementDataObjectList1;
        value = "9F02069F03069F1A0295055F2A029A039C019F3704";
        mapTest.put(key, value);

        // The CardType, Command, ResponseCode and ResponseType entries hold enum constants rather
        // than strings, so code reading this map has to cast according to the key.
        key = Parameter.CardType;
        value = CardType.ContactEMV;
        mapTest.put(key, value);

        key = Parameter.Command;
        value = Command.EMVStartTransaction;
        mapTest.put(key, value);

        key = Parameter.ContactlessInformationOut;
        value = "";
        mapTest.put(key, value);

        key = Parameter.CryptogramInformationData;
        value = "00";
        mapTest.put(key, value);

        key = Parameter.CVMOUTresult;
        value = "";
        mapTest.put(key, value);

        // ApplicationIdentifier, DedicatedFileName and TerminalApplicationIdentifier all hold the
        // same string here.
        key = Parameter.DedicatedFileName;
        value = "A0000000031010";
        mapTest.put(key, value);

        // The whole TLV block is stored as one hex string; the separate entries around it are not
        // derived from it at run time, so editing one does not change the other.
        key = Parameter.EMVTLVData;
        value = "5F201632302F5445535420323031352056495341204348495057104432730000007621D2106201149544875F3401015F24032106305F25031506014F07A0000000031010500D566973612043424D20565344439F260800000000000000009F3704000000009F34030000009F360200009B0200009F0607A00000000310109F0802008C5A0A4432730000007621FFFF9F3303E0F8C89F2701008C159F02069F03069F1A0295055F2A029A039C019F370482023C008407A0000000031010950500000000009F3501229F1E0831353335365250319F3303E0F8C88A020000";
        mapTest.put(key, value);

        key = Parameter.FormatID;
        value = "77";
        mapTest.put(key, value);

        key = Parameter.InterfaceDeviceSerialNumber;
        value = "15356RP1";
        mapTest.put(key, value);

        key = Parameter.IssuerApplicationData;
        value = "";
        mapTest.put(key, value);


        // This KSN differs from the one used by getCardData and getReaderInformation, so the
        // map-based and object-based samples do not share a key serial number.
        key = Parameter.KSN;
        value = "FFFFFF85110B7FE006DB";
        mapTest.put(key, value);

        key = Parameter.OnlinePINBlock;
        value = "";
        mapTest.put(key, value);

        key = Parameter.PAN;
        value = "4432730000007621FFFF";
        mapTest.put(key, value);

        key = Parameter.PANSequenceNumber;
        value = "01";
        mapTest.put(key, value);

        key = Parameter.ResponseCode;
        value = ResponseCode.Success;
        mapTest.put(key, value);

        key = Parameter.ResponseType;
        value = ResponseType.CONTACT_AMOUNT_DOL;
        mapTest.put(key, value);

        key = Parameter.EncryptedTrack;
        value = "A7AA2C2BC8F045AFE14AF2FE3DA8E05CE391751A3D80B4334C6F2636ABF438D2";
        mapTest.put(key, value);

        key = Parameter.TerminalApplicationIdentifier;
        value = "A0000000031010";
        mapTest.put(key, value);

        key = Parameter.TerminalCapabilities;
        value = "E0F8C8";
        mapTest.put(key, value);

        // TerminalCountryCode and TransactionCurrencyCode are given the same four-digit string.
        key = Parameter.TerminalCountryCode;
        value = "0643";
        mapTest.put(key, value);

        key = Parameter.TerminalType;
        value = "22";
        mapTest.put(key, value);

        key = Parameter.Track2EquivalentData;
        value = "4432730000007621D210620114954487";
        mapTest.put(key, value);

        key = Parameter.TransactionCurrencyCode;
        value = "0643";
        mapTest.put(key, value);

        key = Parameter.TransactionCurrencyExponent;
        value = "02";
        mapTest.put(key, value);

        key = Parameter.TransactionDate;
        value = "171002";
        mapTest.put(key, value);

        key = Parameter.TransactionPersonalIdentificationNumberData;
        value = "";
        mapTest.put(key, value);

        key = Parameter.TransactionStatusInformation;
        value = "0000";
        mapTest.put(key, value);

        key = Parameter.TerminalType;
        value = "22";
        mapTest.put(key, value);

        key = Parameter.TerminalVerificationResults;
        value = "0000000000";
        mapTest.put(key, value);

        key = Parameter.UnpredictableNumber;
        value = "00000000";
        mapTest.put(key, value);

        return mapTest;
    }

    /**
     * Returns a new list holding one fixed device name string each time.
     */
    public ArrayList<String> getDeviceList() {
        ArrayList<String> listDeviceFake = new ArrayList<>();

        listDeviceFake.add("RP750-10001386");

        return listDeviceFake;
    }


    /**
     * Fills a CardData through its setters with one fixed contact chip card; the last-four-digits
     * value is set separately and matches the end of the card number string, so the two have to be
     * edited together.
     */
    public CardData getCardData() {
        CardData cardDataFake = new CardData();
        cardDataFake.setCardExpireDate("210731");
        cardDataFake.setApplicationLabel("MasterCard");
        cardDataFake.setApplicationID("A0000000041010");
        cardDataFake.setPaymentSystem(PaymentSystem.MASTERCARD);
        cardDataFake.setCardHolder("TESTOV/IVAN");
        cardDataFake.setCardNumber("5268180000002619");
        cardDataFake.setCardType(CardTransType.CONTACT_EMV);
        cardDataFake.setFallback(false);
        // Same KSN string as getReaderInformation sets, so card data and reader info from these
        // two methods agree.
        cardDataFake.setKsn("FFFFFF85110B7FE00730");
        cardDataFake.setLast4DigitsCardNumber("2619");
        cardDataFake.setOutcomeCvm(OutcomeCvm.SIGNATURE);
        // The TLV hex is stored as given; none of the setters above are filled from it.
        cardDataFake.setTlv("DF38009F0607A00000000410108C219F02069F03069F1A0295055F2A029A039C019F37049F35019F45029F4C089F34035F2A0206439B0200008407A00000000410104F07A00000000410105F250316070157135268180000002619D21072011259100000827F9F360200009F03060000000000009C01005F3401005F24032107315A0a5268180000002619FFFF9F10009F3303E0F8C89F40056000A0A0015F200d4D4952494E2F4E494B4F4C4159C00aFFFFFF85110B7FE007309A031710059F26080000000000000000DF4F009F3501229F270100820238009F0206000000000800DF6F009F34030000009F1A0206439F1E0831353335365250319F3704000000009900950500000000008A00500a4D617374657243617264C1206181EF025A942B8C032849998E93803355E7D4C3F3E6C2753DCA9056F23B91829F080200025F360102");
        return cardDataFake;
    }

    /**
     * Returns a ReaderInfoTest typed as ReaderInfo, with placeholder version and serial strings
     * and the KSN it shares with getCardData.
     */
    public ReaderInfo getReaderInformation() {
        ReaderInfoTest readerInfoFake = new ReaderInfoTest();
        readerInfoFake.setKsn("FFFFFF85110B7FE00730");
        readerInfoFake.setReaderVersion("testVersion 0.0.0!");
        readerInfoFake.setSerialNumber("testSerialNumber 0.0.0!");
        return readerInfoFake;
    }

    /**
     * Returns a second ReaderInfoTest with its own KSN and serial number and a long, structured
     * version string.
     */
    public ReaderInfo getReaderInfoRoam() {
        ReaderInfoTest readerInfoFake = new ReaderInfoTest();

        readerInfoFake.setKsn("FFFFFF85110ACA000875");
        readerInfoFake.setSerialNumber("15318RP10001386");
        // The version value is joined from literal pieces with +; the pieces are separated by
        // semicolons, and several are JSON objects while others are plain tokens, so this sample
        // gives a version parser both kinds of segment to work through.
        readerInfoFake.setReaderVersion("RP757C 7C-03;" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H2S0\",\"file_type\":\"BOOT \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0301\",\"verflag\":\"00\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"101\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0001\"};" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"CTRL \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0408\",\"verflag\":\"06\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"122\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0101\"};" +
                "010117;" +
                "FFFFFF8511;" +
                "0001-F-122;" +
                "MPOSA-H0S0-FONT 0001-P-0010003-00;" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H0S2\",\"file_type\":\"USER \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0008\",\"verflag\":\"16\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"023\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0100\"};" +
                "RP757c-03T8519;" +
                "8C:DE:52:6D:D5:80;" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"USCFG\",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"08\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"004\",\"customer_id\":\"8519\",\"compatibility_matrix\":\"\"};" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"DBCFG\",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"11\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"005\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"\"};" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"PMPT \",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"44\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"003\",\"customer_id\":\"0002\",\"compatibility_matrix\":\"\"};" +
                "{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"INIT \",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0000\",\"verflag\":\"00\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"002\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"\"};"
        );

        return readerInfoFake;
    }

}
