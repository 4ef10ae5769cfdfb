/*
 * Resolves a payment-system constant from an application id and a PIX string, where each constant
 * carries a four-character rid and a display name. The lookup walks values() in declaration order,
 * so MASTERCARD, which shares its rid with MAESTRO, is always matched first and is then split by
 * the PIX.
 */
package ru.fenvavo.util.spirelib.firmware.data;

public enum ContactlessApplicationSelection {
    VISA("0003", "VISA"),
    MASTERCARD("0004", "MASTERCARD"),
    MAESTRO("0004", "MAESTRO"),
    AMEX("0025", "AMEX"),
    UNKNOWN ("", "UNKNOWN"),
    ;
    private String rid;
    private String paymentSystemName;

    private static final  String MAS_RID = "0004",  MAESTRO_PIX = "3060";

    ContactlessApplicationSelection(String id, String paymentSystemName) {
        this.rid= id;
        this.paymentSystemName = paymentSystemName;
    }

    public static ContactlessApplicationSelection getApplicationSelection(String aid, String pix) {
        if(aid!=null && aid.length()>3)
        for (ContactlessApplicationSelection applicationSelection: ContactlessApplicationSelection.values()) {
            // Only the last four characters of aid are compared, so "XX0025" gives AMEX; UNKNOWN's
            // empty rid never equals a four-character suffix, so UNKNOWN comes only from the
            // fallback at the end.
            if(applicationSelection.rid.equals(aid.substring(aid.length()-4))) {
                if(applicationSelection.rid.equals(MAS_RID)){
                    // For a "0004" suffix, pix must be at least four characters long and begin
                    // with "3060" to give MAESTRO; a pix of null or "12" gives MASTERCARD.
                    if(pix==null || pix.length()<=3 || !pix.substring(0,4).equals(MAESTRO_PIX)) return MASTERCARD;
                    return MAESTRO;
                } else{
                    return applicationSelection;
                }
            }
        }
        return UNKNOWN;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public String getRid() {
        return rid;
    }
}
