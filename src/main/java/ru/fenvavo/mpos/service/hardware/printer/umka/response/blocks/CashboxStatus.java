/*
 * Holds one cashbox status block that Gson fills from a JSON response, one field per JSON key
 * named in @SerializedName, with a nested FsStatus object that in turn nests LifeTime and
 * Transport. Every field is a boxed type or a String, so a key missing from the JSON leaves that
 * field null rather than zero or false. The getters and setters only read and write the fields and
 * add no checks or conversions. toString renders all fields as label-value pairs over several
 * lines and reaches into FsStatus through that class's own toString.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, which leaves
 * every field null until parsing or a setter fills it.
 */
public class CashboxStatus {

    /**
     * SerializedName fixes the JSON key, so renaming the Java field does not change what is read;
     * Expose only takes effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation, and in that mode a field without it would be skipped
     * in both directions.
     */
    @SerializedName("agentFlags")
    @Expose
    private Integer agentFlags;
    /**
     * Boolean fields such as this one have three states: true, false, or null when the key is
     * absent. Unboxing a null one in a condition such as if (status.getAllowGames()) throws
     * NullPointerException.
     */
    @SerializedName("allowGames")
    @Expose
    private Boolean allowGames;
    @SerializedName("allowLotteries")
    @Expose
    private Boolean allowLotteries;
    @SerializedName("allowServices")
    @Expose
    private Boolean allowServices;
    @SerializedName("atmNumber")
    @Expose
    private String atmNumber;
    @SerializedName("automatMode")
    @Expose
    private Boolean automatMode;
    /**
     * cash is the only Long in the class. The other numeric fields are Integer, so Gson rejects a
     * value for them that does not fit in an int, while cash accepts the full long range.
     */
    @SerializedName("cash")
    @Expose
    private Long cash;
    @SerializedName("cashBoxNumber")
    @Expose
    private Integer cashBoxNumber;
    @SerializedName("cashier")
    @Expose
    private Integer cashier;
    @SerializedName("cycleNumber")
    @Expose
    private Integer cycleNumber;
    /**
     * dt is kept as the raw JSON string. Nothing here parses it into a date, so callers that need
     * a time value must parse it themselves.
     */
    @SerializedName("dt")
    @Expose
    private String dt;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("excisableGoods")
    @Expose
    private Boolean excisableGoods;
    @SerializedName("externPrinter")
    @Expose
    private Boolean externPrinter;
    /**
     * The JSON key keeps its lower-case first letter. The accessors are named getFSfDfVersion and
     * setFSfDfVersion, but Gson reads the field directly, so the accessor names do not affect
     * parsing.
     */
    @SerializedName("fSfDfVersion")
    @Expose
    private Integer fSfDfVersion;
    @SerializedName("fdfVersion")
    @Expose
    private Integer fdfVersion;
    /**
     * flags, agentFlags and shortFlags are kept as whole Integer values; no code in this class
     * tests individual bits.
     */
    @SerializedName("flags")
    @Expose
    private Integer flags;
    @SerializedName("fnsSite")
    @Expose
    private String fnsSite;
    @SerializedName("fsNumber")
    @Expose
    private String fsNumber;
    /**
     * fsStatus is filled from a nested JSON object and stays null when the key is absent. Code
     * that reaches into it, as in getFsStatus().getPhase(), must check for null first.
     */
    @SerializedName("fsStatus")
    @Expose
    private FsStatus fsStatus;
    /**
     * internetOnly and offlineMode are independent Boolean fields; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("internetOnly")
    @Expose
    private Boolean internetOnly;
    /**
     * introductions, payouts and their sums are Integer values read straight from JSON; nothing
     * here checks that a sum matches its count.
     */
    @SerializedName("introductions")
    @Expose
    private Integer introductions;
    @SerializedName("introductionsSum")
    @Expose
    private Integer introductionsSum;
    @SerializedName("makeBso")
    @Expose
    private Boolean makeBso;
    @SerializedName("mode")
    @Expose
    private Integer mode;
    @SerializedName("model")
    @Expose
    private Integer model;
    @SerializedName("modelstr")
    @Expose
    private String modelstr;
    @SerializedName("ofdInn")
    @Expose
    private String ofdInn;
    @SerializedName("ofdName")
    @Expose
    private String ofdName;
    @SerializedName("offlineMode")
    @Expose
    private Boolean offlineMode;
    @SerializedName("paymentAddress")
    @Expose
    private String paymentAddress;
    @SerializedName("paymentPlace")
    @Expose
    private String paymentPlace;
    @SerializedName("payouts")
    @Expose
    private Integer payouts;
    @SerializedName("payoutsSum")
    @Expose
    private Integer payoutsSum;
    @SerializedName("regCashierInn")
    @Expose
    private String regCashierInn;
    @SerializedName("regCashierName")
    @Expose
    private String regCashierName;
    /**
     * regDate, like dt, stays a raw string with no parsing or format check.
     */
    @SerializedName("regDate")
    @Expose
    private String regDate;
    @SerializedName("regDocNumber")
    @Expose
    private Integer regDocNumber;
    @SerializedName("regNumber")
    @Expose
    private String regNumber;
    /**
     * serial is an Integer, whereas fsNumber, regNumber and atmNumber are Strings and keep
     * whatever characters the JSON gives, including leading zeros.
     */
    @SerializedName("serial")
    @Expose
    private Integer serial;
    @SerializedName("shortFlags")
    @Expose
    private Integer shortFlags;
    @SerializedName("subMode")
    @Expose
    private Integer subMode;
    @SerializedName("subver")
    @Expose
    private Integer subver;
    @SerializedName("taxes")
    @Expose
    private Integer taxes;
    @SerializedName("useEncryption")
    @Expose
    private Boolean useEncryption;
    @SerializedName("userInn")
    @Expose
    private String userInn;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("ver")
    @Expose
    private Integer ver;

    /**
     * Builds a dump in field declaration order. Each value follows its label and ', ' separates
     * entries, while a line break ends each group of three to five entries. The result has
     * thirteen lines with no trailing newline, plus any line breaks inside the nested FsStatus
     * text.
     */
    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder();

        sb.append("agentFlags: ");
        // A null field is appended as the text null, because StringBuilder.append(Object) goes
        // through String.valueOf.
        sb.append(agentFlags);
        sb.append(", ");
        sb.append("allowGames: ");
        sb.append(allowGames);
        sb.append(", ");
        sb.append("allowLotteries: ");
        sb.append(allowLotteries);
        // A line break instead of ', ' closes the group here, and later groups follow the same
        // pattern, so adding a field means choosing which line it joins and which separator comes
        // before it.
        sb.append("\n");
        sb.append("allowServices: ");
        sb.append(allowServices);
        sb.append(", ");
        sb.append("atmNumber: ");
        sb.append(atmNumber);
        sb.append(", ");
        sb.append("automatMode: ");
        sb.append(automatMode);
        sb.append("\n");
        sb.append("cash: ");
        sb.append(cash);
        sb.append(", ");
        sb.append("cashBoxNumber: ");
        sb.append(cashBoxNumber);
        sb.append(", ");
        sb.append("cashier: ");
        sb.append(cashier);
        sb.append(", ");
        sb.append("cycleNumber: ");
        sb.append(cycleNumber);
        sb.append("\n");
        sb.append("dt: ");
        sb.append(dt);
        sb.append(", ");
        sb.append("email: ");
        sb.append(email);
        sb.append(", ");
        sb.append("excisableGoods: ");
        sb.append(excisableGoods);
        sb.append(", ");
        sb.append("externPrinter: ");
        sb.append(externPrinter);
        sb.append("\n");
        sb.append("fSfDfVersion: ");
        sb.append(fSfDfVersion);
        sb.append(", ");
        sb.append("fdfVersion: ");
        sb.append(fdfVersion);
        sb.append(", ");
        sb.append("flags: ");
        sb.append(flags);
        sb.append(", ");
        sb.append("fnsSite: ");
        sb.append(fnsSite);
        sb.append("\n");
        sb.append("fsNumber: ");
        sb.append(fsNumber);
        sb.append(", ");
        sb.append("fsStatus: ");
        // FsStatus.toString joins its own entries with ', ' and adds no line break of its own, so
        // the nested block sits inline between fsStatus: and internetOnly:.
        sb.append(fsStatus);
        sb.append(", ");
        sb.append("internetOnly: ");
        sb.append(internetOnly);
        sb.append(", ");
        sb.append("introductions: ");
        sb.append(introductions);
        sb.append("\n");
        sb.append("introductionsSum: ");
        sb.append(introductionsSum);
        sb.append(", ");
        sb.append("makeBso: ");
        sb.append(makeBso);
        sb.append(", ");
        sb.append("mode: ");
        sb.append(mode);
        sb.append(", ");
        sb.append("model: ");
        sb.append(model);
        sb.append(", ");
        // The label is spelled modelStr, which differs from the JSON key and field name modelstr,
        // so searches through logs must use this spelling.
        sb.append("modelStr: ");
        sb.append(modelstr);
        sb.append("\n");
        sb.append("ofdInn: ");
        sb.append(ofdInn);
        sb.append(", ");
        sb.append("ofdName: ");
        sb.append(ofdName);
        sb.append(", ");
        sb.append("offlineMode: ");
        sb.append(offlineMode);
        sb.append(", ");
        sb.append("paymentAddress: ");
        sb.append(paymentAddress);
        sb.append("\n");
        sb.append("paymentPlace: ");
        sb.append(paymentPlace);
        sb.append(", ");
        sb.append("payouts: ");
        sb.append(payouts);
        sb.append(", ");
        sb.append("payoutsSum: ");
        sb.append(payoutsSum);
        sb.append("\n");
        sb.append("regCashierInn: ");
        sb.append(regCashierInn);
        sb.append(", ");
        sb.append("regCashierName: ");
        sb.append(regCashierName);
        sb.append(", ");
        sb.append("regDate: ");
        sb.append(regDate);
        sb.append("\n");
        sb.append("regDocNumber: ");
        sb.append(regDocNumber);
        sb.append(", ");
        sb.append("regNumber: ");
        sb.append(regNumber);
        sb.append(", ");
        sb.append("serial: ");
        sb.append(serial);
        sb.append("\n");
        sb.append("shortFlags: ");
        sb.append(shortFlags);
        sb.append(", ");
        sb.append("subMode: ");
        sb.append(subMode);
        sb.append(", ");
        sb.append("subver: ");
        sb.append(subver);
        sb.append(", ");
        sb.append("taxes: ");
        sb.append(taxes);
        sb.append("\n");
        sb.append("useEncryption: ");
        sb.append(useEncryption);
        sb.append(", ");
        sb.append("userInn: ");
        sb.append(userInn);
        sb.append(", ");
        sb.append("userName: ");
        sb.append(userName);
        sb.append(", ");
        // The last entry, ver, gets no separator or line break after it.
        sb.append("ver: ");
        sb.append(ver);

        // The StringBuilder is local, so each call builds a fresh string from the current field
        // values.
        return sb.toString();
    }

    /**
     * The accessors below return the stored reference unchanged and accept null on set. None of
     * them validates or converts, so a value set here is exactly what toString prints next.
     */
    public Integer getAgentFlags () {
        return agentFlags;
    }

    public void setAgentFlags ( Integer agentFlags ) {
        this.agentFlags = agentFlags;
    }

    public Boolean getAllowGames () {
        return allowGames;
    }

    public void setAllowGames ( Boolean allowGames ) {
        this.allowGames = allowGames;
    }

    public Boolean getAllowLotteries () {
        return allowLotteries;
    }

    public void setAllowLotteries ( Boolean allowLotteries ) {
        this.allowLotteries = allowLotteries;
    }

    public Boolean getAllowServices () {
        return allowServices;
    }

    public void setAllowServices ( Boolean allowServices ) {
        this.allowServices = allowServices;
    }

    public String getAtmNumber () {
        return atmNumber;
    }

    public void setAtmNumber ( String atmNumber ) {
        this.atmNumber = atmNumber;
    }

    public Boolean getAutomatMode () {
        return automatMode;
    }

    public void setAutomatMode ( Boolean automatMode ) {
        this.automatMode = automatMode;
    }

    /**
     * Returns null, not 0, when the response had no cash key; unboxing into a long before checking
     * throws NullPointerException.
     */
    public Long getCash () {
        return cash;
    }

    public void setCash ( Long cash ) {
        this.cash = cash;
    }

    public Integer getCashBoxNumber () {
        return cashBoxNumber;
    }

    public void setCashBoxNumber ( Integer cashBoxNumber ) {
        this.cashBoxNumber = cashBoxNumber;
    }

    public Integer getCashier () {
        return cashier;
    }

    public void setCashier ( Integer cashier ) {
        this.cashier = cashier;
    }

    public Integer getCycleNumber () {
        return cycleNumber;
    }

    public void setCycleNumber ( Integer cycleNumber ) {
        this.cycleNumber = cycleNumber;
    }

    public String getDt () {
        return dt;
    }

    public void setDt ( String dt ) {
        this.dt = dt;
    }

    public String getEmail () {
        return email;
    }

    public void setEmail ( String email ) {
        this.email = email;
    }

    public Boolean getExcisableGoods () {
        return excisableGoods;
    }

    public void setExcisableGoods ( Boolean excisableGoods ) {
        this.excisableGoods = excisableGoods;
    }

    public Boolean getExternPrinter () {
        return externPrinter;
    }

    public void setExternPrinter ( Boolean externPrinter ) {
        this.externPrinter = externPrinter;
    }

    public Integer getFSfDfVersion () {
        return fSfDfVersion;
    }

    public void setFSfDfVersion ( Integer fSfDfVersion ) {
        this.fSfDfVersion = fSfDfVersion;
    }

    public Integer getFdfVersion () {
        return fdfVersion;
    }

    public void setFdfVersion ( Integer fdfVersion ) {
        this.fdfVersion = fdfVersion;
    }

    public Integer getFlags () {
        return flags;
    }

    public void setFlags ( Integer flags ) {
        this.flags = flags;
    }

    public String getFnsSite () {
        return fnsSite;
    }

    public void setFnsSite ( String fnsSite ) {
        this.fnsSite = fnsSite;
    }

    public String getFsNumber () {
        return fsNumber;
    }

    public void setFsNumber ( String fsNumber ) {
        this.fsNumber = fsNumber;
    }

    /**
     * Returns the same FsStatus object held here, so changes made through it are seen by this
     * CashboxStatus and by its toString.
     */
    public FsStatus getFsStatus () {
        return fsStatus;
    }

    /**
     * Stores the given object itself, not a copy; passing null makes toString print fsStatus:
     * null.
     */
    public void setFsStatus ( FsStatus fsStatus ) {
        this.fsStatus = fsStatus;
    }

    public Boolean getInternetOnly () {
        return internetOnly;
    }

    public void setInternetOnly ( Boolean internetOnly ) {
        this.internetOnly = internetOnly;
    }

    public Integer getIntroductions () {
        return introductions;
    }

    public void setIntroductions ( Integer introductions ) {
        this.introductions = introductions;
    }

    public Integer getIntroductionsSum () {
        return introductionsSum;
    }

    public void setIntroductionsSum ( Integer introductionsSum ) {
        this.introductionsSum = introductionsSum;
    }

    public Boolean getMakeBso () {
        return makeBso;
    }

    public void setMakeBso ( Boolean makeBso ) {
        this.makeBso = makeBso;
    }

    /**
     * mode and subMode are separate raw Integers. This class does not interpret their values or
     * check them against each other.
     */
    public Integer getMode () {
        return mode;
    }

    public void setMode ( Integer mode ) {
        this.mode = mode;
    }

    public Integer getModel () {
        return model;
    }

    public void setModel ( Integer model ) {
        this.model = model;
    }

    public String getModelstr () {
        return modelstr;
    }

    public void setModelstr ( String modelstr ) {
        this.modelstr = modelstr;
    }

    public String getOfdInn () {
        return ofdInn;
    }

    public void setOfdInn ( String ofdInn ) {
        this.ofdInn = ofdInn;
    }

    public String getOfdName () {
        return ofdName;
    }

    public void setOfdName ( String ofdName ) {
        this.ofdName = ofdName;
    }

    public Boolean getOfflineMode () {
        return offlineMode;
    }

    public void setOfflineMode ( Boolean offlineMode ) {
        this.offlineMode = offlineMode;
    }

    public String getPaymentAddress () {
        return paymentAddress;
    }

    public void setPaymentAddress ( String paymentAddress ) {
        this.paymentAddress = paymentAddress;
    }

    public String getPaymentPlace () {
        return paymentPlace;
    }

    public void setPaymentPlace ( String paymentPlace ) {
        this.paymentPlace = paymentPlace;
    }

    public Integer getPayouts () {
        return payouts;
    }

    public void setPayouts ( Integer payouts ) {
        this.payouts = payouts;
    }

    public Integer getPayoutsSum () {
        return payoutsSum;
    }

    public void setPayoutsSum ( Integer payoutsSum ) {
        this.payoutsSum = payoutsSum;
    }

    public String getRegCashierInn () {
        return regCashierInn;
    }

    public void setRegCashierInn ( String regCashierInn ) {
        this.regCashierInn = regCashierInn;
    }

    public String getRegCashierName () {
        return regCashierName;
    }

    public void setRegCashierName ( String regCashierName ) {
        this.regCashierName = regCashierName;
    }

    public String getRegDate () {
        return regDate;
    }

    public void setRegDate ( String regDate ) {
        this.regDate = regDate;
    }

    public Integer getRegDocNumber () {
        return regDocNumber;
    }

    public void setRegDocNumber ( Integer regDocNumber ) {
        this.regDocNumber = regDocNumber;
    }

    public String getRegNumber () {
        return regNumber;
    }

    public void setRegNumber ( String regNumber ) {
        this.regNumber = regNumber;
    }

    public Integer getSerial () {
        return serial;
    }

    public void setSerial ( Integer serial ) {
        this.serial = serial;
    }

    public Integer getShortFlags () {
        return shortFlags;
    }

    public void setShortFlags ( Integer shortFlags ) {
        this.shortFlags = shortFlags;
    }

    public Integer getSubMode () {
        return subMode;
    }

    public void setSubMode ( Integer subMode ) {
        this.subMode = subMode;
    }

    public Integer getSubver () {
        return subver;
    }

    public void setSubver ( Integer subver ) {
        this.subver = subver;
    }

    public Integer getTaxes () {
        return taxes;
    }

    public void setTaxes ( Integer taxes ) {
        this.taxes = taxes;
    }

    public Boolean getUseEncryption () {
        return useEncryption;
    }

    public void setUseEncryption ( Boolean useEncryption ) {
        this.useEncryption = useEncryption;
    }

    public String getUserInn () {
        return userInn;
    }

    public void setUserInn ( String userInn ) {
        this.userInn = userInn;
    }

    public String getUserName () {
        return userName;
    }

    public void setUserName ( String userName ) {
        this.userName = userName;
    }

    /**
     * ver and subver are separate Integers; nothing here combines them into one version string.
     */
    public Integer getVer () {
        return ver;
    }

    public void setVer ( Integer ver ) {
        this.ver = ver;
    }
}
