/*
 * A mutable user record with four contact fields and two Boolean flags. Two display helpers pick
 * the first non-null contact in a fixed order, and equals and hashCode compare all six fields by
 * value. Because equality depends on mutable fields, changing a field after the object is stored
 * in a hash-based collection changes its hash.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class MerchantUser {
    private String fullName;

    private String phone;

    private String email;

    private String login;

    private Boolean isAuth;

    private Boolean isMultiMerchant;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Boolean getAuth() {
        return isAuth;
    }

    public void setAuth(Boolean auth) {
        isAuth = auth;
    }

    public Boolean getMultiMerchant() {
        return isMultiMerchant;
    }

    public void setMultiMerchant(Boolean multiMerchant) {
        isMultiMerchant = multiMerchant;
    }

    /**
     * Tries the full name, then email, phone and login, and falls back to "" when all are null.
     * For example, with fullName null, email "a@b" and phone set, it returns "a@b". A non-null but
     * empty fullName is returned as is, not skipped.
     */
    public String getTitle() {
        return (getFullName() != null)
                ? getFullName()
                : (getEmail() != null)
                ? getEmail()
                : (getPhone() != null)
                ? getPhone()
                : (getLogin() != null)
                ? getLogin()
                : "";
    }


    /**
     * Follows the same chain as getTitle but without the full name, so with only fullName and
     * login set it returns the login, and with no contacts set it returns "".
     */
    public String getDestination() {
        return (getEmail() != null)
                ? getEmail()
                : (getPhone() != null)
                ? getPhone()
                : (getLogin() != null)
                ? getLogin()
                : "";
    }

    /**
     * All six fields are compared null-safely, so two nulls count as equal. The getClass check
     * means a subclass instance never equals a plain MerchantUser.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MerchantUser that = (MerchantUser) o;

        if (fullName != null ? !fullName.equals(that.fullName) : that.fullName != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (login != null ? !login.equals(that.login) : that.login != null) return false;
        if (isAuth != null ? !isAuth.equals(that.isAuth) : that.isAuth != null) return false;
        return isMultiMerchant != null ? isMultiMerchant.equals(that.isMultiMerchant) : that.isMultiMerchant == null;

    }

    /**
     * Combines the same six fields as equals, in the same order, with 0 standing for null, so
     * equal objects always hash equally. Any field added to equals must also be added here.
     */
    @Override
    public int hashCode() {
        int result = fullName != null ? fullName.hashCode() : 0;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (login != null ? login.hashCode() : 0);
        result = 31 * result + (isAuth != null ? isAuth.hashCode() : 0);
        result = 31 * result + (isMultiMerchant != null ? isMultiMerchant.hashCode() : 0);
        return result;
    }
}
