/*
 * Holds EMV kernel settings as a mutable bean. These are merchant and terminal identifiers,
 * currency and country codes with exponents, and contact and contactless limits. It also keeps
 * option flags, a raw tlv string and a map of tag values keyed by BaseEmvTag. Every value starts
 * null except the map, which starts empty, so callers can tell an unset value from false or zero.
 * No method validates or derives anything. The setters from setMerchantNameHex onward return this
 * for chaining, while the six setters above them return void.
 */
package ru.fenvavo.aisino_common.emv;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class EmvParamDataExternal {

    /**
     * Each field below is a boxed or reference type with no initializer. A fresh instance
     * therefore reports null for every value until its setter runs, and null means not configured,
     * distinct from false or 0.
     */
    private String merchantNameHex;
    /**
     * Unboxing an unset limit, e.g. long l = getFloorLimit(), throws NullPointerException, so
     * callers must null-check before any arithmetic or comparison.
     */
    private Long floorLimit;
    /**
     * The same holds for flags. if (getbCheckFloorLimit()) throws NullPointerException when unset,
     * while Boolean.TRUE.equals(getbCheckFloorLimit()) treats null as false.
     */
    private Boolean bCheckFloorLimit;
    private Boolean ifSupportOnline;
    private Boolean ifSupportContactMode;
    private Boolean ifRequireCVM;
    private Boolean ifSupportOnlinePIN;
    private Boolean ifSupportSign;
    private Boolean ifSkipCardHolderVerify;
    private Boolean bSupCDCVM;
    private Long limitForNoSign;
    private Boolean bCheckCapkExp;
    private String paywave_ttq;
    private Boolean paywave_bCheckBlacklist;
    private String merchantId;
    private String merchantCategoryCode;
    private String terminalIdHex;
    private String terminalTypeHex;
    private String capability;
    private String exCapability;
    /**
     * Currency exponents are Integer rather than int, so an unset exponent stays null instead of
     * defaulting to 0.
     */
    private Integer transCurrExp;
    private Integer referCurrExp;
    private String referCurrCode;
    private String countryCode;
    private String transCurrCode;
    private TransactionType transType;
    private Boolean forceOnline;
    private String termTransQuali;
    private Boolean cL_bStatusCheck;
    /**
     * The three cL_ limits are stored apart from floorLimit and limitForNoSign. Setting one never
     * changes another, so each must be set on its own.
     */
    private Long cL_FloorLimit;
    private Long cL_TransLimit;
    private Long cL_CVMLimit;
    private String termVersion;

    private String acquierId;
    private Boolean bSupportAccTypeSel;


    private Boolean supportPseSel;

    /**
     * The raw tlv string and tlvMap are independent. setTlv does not fill tlvMap, and changes to
     * the map are never written back into tlv.
     */
    private String tlv;
    private String tpmCapabilities;

    /**
     * Accessor pair for a field declared below it. Java lets a method body use a field declared
     * later in the class, so this order has no effect.
     */
    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public void setEnhancedContactlessReaderCapabilities(String enhancedContactlessReaderCapabilities) {
        this.enhancedContactlessReaderCapabilities = enhancedContactlessReaderCapabilities;
    }

    private String enhancedContactlessReaderCapabilities;

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    /**
     * Like setTlv, setSupportPseSel, setTlvMap, setGetDataPIN and
     * setEnhancedContactlessReaderCapabilities, this setter returns void. It can therefore only
     * end a chain of the fluent setters further down.
     */
    public void setTpmCapabilities(String tpmCapabilities) {
        this.tpmCapabilities = tpmCapabilities;
    }


    public Boolean getGetDataPIN() {
        return GetDataPIN;
    }

    /**
     * The parameter getDataPIN differs from the field GetDataPIN only in case, so the bare
     * assignment reaches the field without needing this.
     */
    public void setGetDataPIN(Boolean getDataPIN) {
        GetDataPIN = getDataPIN;
    }

    private Boolean GetDataPIN;

    /**
     * Starts as an empty HashMap, so getTlvMap returns a non-null map unless setTlvMap(null) was
     * called.
     */
    private HashMap<BaseEmvTag, String> tlvMap = new HashMap<>();

    /**
     * Returns the stored map itself, typed as Map, so a caller's put or remove changes this
     * object's state directly.
     */
    public Map<BaseEmvTag, String> getTlvMap() {
        return tlvMap;
    }

    /**
     * Stores the given map without copying, so later changes by the caller show up here. Because
     * the parameter is HashMap, passing another instance's getTlvMap() result needs a cast or a
     * new HashMap built from it.
     */
    public void setTlvMap(HashMap<BaseEmvTag, String> tlvMap) {
        this.tlvMap = tlvMap;
    }

    public Boolean getSupportPseSel() {
        return supportPseSel;
    }

    public void setSupportPseSel(Boolean supportPseSel) {
        this.supportPseSel = supportPseSel;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getMerchantNameHex() {
        return merchantNameHex;
    }

    public Long getFloorLimit() {
        return floorLimit;
    }

    public Boolean getbCheckFloorLimit() {
        return bCheckFloorLimit;
    }

    public Boolean getIfSupportOnline() {
        return ifSupportOnline;
    }

    public Boolean getIfSupportContactMode() {
        return ifSupportContactMode;
    }

    public Boolean getIfRequireCVM() {
        return ifRequireCVM;
    }

    public Boolean getIfSupportOnlinePIN() {
        return ifSupportOnlinePIN;
    }

    public Boolean getIfSupportSign() {
        return ifSupportSign;
    }

    public Boolean getIfSkipCardHolderVerify() {
        return ifSkipCardHolderVerify;
    }

    public Boolean getbSupCDCVM() {
        return bSupCDCVM;
    }

    public Long getLimitForNoSign() {
        return limitForNoSign;
    }

    public Boolean getbCheckCapkExp() {
        return bCheckCapkExp;
    }

    public String getPaywave_ttq() {
        return paywave_ttq;
    }

    public Boolean getPaywave_bCheckBlacklist() {
        return paywave_bCheckBlacklist;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getTerminalIdHex() {
        return terminalIdHex;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public String getCapability() {
        return capability;
    }

    public String getExCapability() {
        return exCapability;
    }

    public Integer getTransCurrExp() {
        return transCurrExp;
    }

    public Integer getReferCurrExp() {
        return referCurrExp;
    }

    public String getReferCurrCode() {
        return referCurrCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTransCurrCode() {
        return transCurrCode;
    }

    /**
     * Returns null until setTransType runs, and a switch over that null would throw
     * NullPointerException.
     */
    public TransactionType getTransType() {
        return transType;
    }

    public Boolean getForceOnline() {
        return forceOnline;
    }

    public String getTermTransQuali() {
        return termTransQuali;
    }

    public Boolean getcL_bStatusCheck() {
        return cL_bStatusCheck;
    }

    public Long getcL_FloorLimit() {
        return cL_FloorLimit;
    }

    public Long getcL_TransLimit() {
        return cL_TransLimit;
    }

    public Long getcL_CVMLimit() {
        return cL_CVMLimit;
    }

    public String getTermVersion() {
        return termVersion;
    }

    public String getAcquierId() {
        return acquierId;
    }

    public Boolean getbSupportAccTypeSel() {
        return bSupportAccTypeSel;
    }

    /**
     * From here each setter assigns its field and returns this, so configuration can read as one
     * chain. For example, new
     * EmvParamDataExternal().setMerchantId(id).setCountryCode(cc).setTlv(raw) compiles only
     * because the void setTlv comes last.
     */
    public EmvParamDataExternal setMerchantNameHex(String merchantNameHex) {
        this.merchantNameHex = merchantNameHex;
        return this;
    }

    public EmvParamDataExternal setFloorLimit(Long floorLimit) {
        this.floorLimit = floorLimit;
        return this;
    }

    public EmvParamDataExternal setbCheckFloorLimit(Boolean bCheckFloorLimit) {
        this.bCheckFloorLimit = bCheckFloorLimit;
        return this;
    }

    public EmvParamDataExternal setIfSupportOnline(Boolean ifSupportOnline) {
        this.ifSupportOnline = ifSupportOnline;
        return this;
    }

    public EmvParamDataExternal setIfSupportContactMode(Boolean ifSupportContactMode) {
        this.ifSupportContactMode = ifSupportContactMode;
        return this;
    }

    public EmvParamDataExternal setIfRequireCVM(Boolean ifRequireCVM) {
        this.ifRequireCVM = ifRequireCVM;
        return this;
    }

    public EmvParamDataExternal setIfSupportOnlinePIN(Boolean ifSupportOnlinePIN) {
        this.ifSupportOnlinePIN = ifSupportOnlinePIN;
        return this;
    }

    public EmvParamDataExternal setIfSupportSign(Boolean ifSupportSign) {
        this.ifSupportSign = ifSupportSign;
        return this;
    }

    public EmvParamDataExternal setIfSkipCardHolderVerify(Boolean ifSkipCardHolderVerify) {
        this.ifSkipCardHolderVerify = ifSkipCardHolderVerify;
        return this;
    }

    public EmvParamDataExternal setbSupCDCVM(Boolean bSupCDCVM) {
        this.bSupCDCVM = bSupCDCVM;
        return this;
    }

    /**
     * Setters store their argument as given, including a negative limit or null. Calling a setter
     * twice keeps only the last value.
     */
    public EmvParamDataExternal setLimitForNoSign(Long limitForNoSign) {
        this.limitForNoSign = limitForNoSign;
        return this;
    }

    public EmvParamDataExternal setbCheckCapkExp(Boolean bCheckCapkExp) {
        this.bCheckCapkExp = bCheckCapkExp;
        return this;
    }

    public EmvParamDataExternal setPaywave_ttq(String paywave_ttq) {
        this.paywave_ttq = paywave_ttq;
        return this;
    }

    public EmvParamDataExternal setPaywave_bCheckBlacklist(Boolean paywave_bCheckBlacklist) {
        this.paywave_bCheckBlacklist = paywave_bCheckBlacklist;
        return this;
    }

    public EmvParamDataExternal setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public EmvParamDataExternal setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public EmvParamDataExternal setTerminalIdHex(String terminalIdHex) {
        this.terminalIdHex = terminalIdHex;
        return this;
    }

    public EmvParamDataExternal setTerminalTypeHex(String terminalTypeHex) {
        this.terminalTypeHex = terminalTypeHex;
        return this;
    }

    public EmvParamDataExternal setCapability(String capability) {
        this.capability = capability;
        return this;
    }

    public EmvParamDataExternal setExCapability(String exCapability) {
        this.exCapability = exCapability;
        return this;
    }

    public EmvParamDataExternal setTransCurrExp(Integer transCurrExp) {
        this.transCurrExp = transCurrExp;
        return this;
    }

    public EmvParamDataExternal setReferCurrExp(Integer referCurrExp) {
        this.referCurrExp = referCurrExp;
        return this;
    }

    public EmvParamDataExternal setReferCurrCode(String referCurrCode) {
        this.referCurrCode = referCurrCode;
        return this;
    }

    public EmvParamDataExternal setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * Currency and country codes are plain strings with no format or length check, so code that
     * converts them must handle null and malformed input.
     */
    public EmvParamDataExternal setTransCurrCode(String transCurrCode) {
        this.transCurrCode = transCurrCode;
        return this;
    }

    public EmvParamDataExternal setTransType(TransactionType transType) {
        this.transType = transType;
        return this;
    }

    public EmvParamDataExternal setForceOnline(Boolean forceOnline) {
        this.forceOnline = forceOnline;
        return this;
    }

    public EmvParamDataExternal setTermTransQuali(String termTransQuali) {
        this.termTransQuali = termTransQuali;
        return this;
    }

    public EmvParamDataExternal setcL_bStatusCheck(Boolean cL_bStatusCheck) {
        this.cL_bStatusCheck = cL_bStatusCheck;
        return this;
    }

    public EmvParamDataExternal setcL_FloorLimit(Long cL_FloorLimit) {
        this.cL_FloorLimit = cL_FloorLimit;
        return this;
    }

    public EmvParamDataExternal setcL_TransLimit(Long cL_TransLimit) {
        this.cL_TransLimit = cL_TransLimit;
        return this;
    }

    public EmvParamDataExternal setcL_CVMLimit(Long cL_CVMLimit) {
        this.cL_CVMLimit = cL_CVMLimit;
        return this;
    }

    public EmvParamDataExternal setTermVersion(String termVersion) {
        this.termVersion = termVersion;
        return this;
    }

    public EmvParamDataExternal setAcquierId(String acquierId) {
        this.acquierId = acquierId;
        return this;
    }

    public EmvParamDataExternal setbSupportAccTypeSel(Boolean bSupportAccTypeSel) {
        this.bSupportAccTypeSel = bSupportAccTypeSel;
        return this;
    }
}
