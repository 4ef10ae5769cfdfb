/*
 * Holds how many PAN characters stay visible on the left and right when masking, kept as strings:
 * "6" and "4" by default, or the caller's values.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

public class MaskPanConfigurationDataConv {

    private final String DefaultLeftVisible = "6";
    private final String DefaultRightVisible = "4";
    private final String panMaskLeftVisible;
    private final String panMaskRightVisible;

    public MaskPanConfigurationDataConv() {
        this.panMaskLeftVisible = DefaultLeftVisible;
        this.panMaskRightVisible = DefaultRightVisible;
    }

    /**
     * Values are stored unchecked; turning them into numbers is left to callers of the getters.
     */
    public MaskPanConfigurationDataConv(
      String panMaskLeftVisible,
      String panMaskRightVisible
    ) {
        this.panMaskLeftVisible = panMaskLeftVisible;
        this.panMaskRightVisible = panMaskRightVisible;
    }

    public String getPanMaskLeftVisible() { return panMaskLeftVisible; }

    public String getPanMaskRightVisible() { return panMaskRightVisible; }
}
