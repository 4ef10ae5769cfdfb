/*
 * Holds a terminal's three TAC strings, default, denial and online, with value equality over all
 * three. An instance starts either empty, with every field null, or filled by the three-argument
 * constructor, and setters may replace any field later.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Данные TACs терминала.
 */
public class TacsComponents {
    /**
     * TAC-Default терминала
     */
    private String tacDefault = null;
    /**
     * TAC-Denial терминала
     */
    private String tacDenial = null;
    /**
     * TAC-Online терминала
     */
    private String tacOnline = null;

    /**
     * Конструктор для сборки объекта через геттеры и сеттеры.
     */
    public TacsComponents() {
    }

    /**
     * Конструктор объекта данных TACs.
     *
     * @param tacDefault TAC-Default терминала.
     * @param tacDenial  TAC-Denial терминала.
     * @param tacOnline  TAC-Online терминала.
     */
    public TacsComponents(String tacDefault, String tacDenial, String tacOnline) {
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain TacsComponents.
        if (o == null || getClass() != o.getClass()) return false;

        TacsComponents that = (TacsComponents) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not.
        if (tacDefault != null ? !tacDefault.equals(that.tacDefault) : that.tacDefault != null) return false;
        if (tacDenial != null ? !tacDenial.equals(that.tacDenial) : that.tacDenial != null) return false;
        return tacOnline != null ? tacOnline.equals(that.tacOnline) : that.tacOnline == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. With all three null the result is 0, and with only
        // tacOnline set it is that string's hash, since 31 * (31 * 0 + 0) is 0. Setters change
        // these fields, so the hash changes when an instance is mutated.
        int result = tacDefault != null ? tacDefault.hashCode() : 0;
        result = 31 * result + (tacDenial != null ? tacDenial.hashCode() : 0);
        result = 31 * result + (tacOnline != null ? tacOnline.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TacsComponents{" +
                "tacDefault='" + tacDefault + '\'' +
                ", tacDenial='" + tacDenial + '\'' +
                ", tacOnline='" + tacOnline + '\'' +
                '}';
    }
}
