package ru.fenvavo.cardreaderlib.data;

/**
 * Данные по маскированию номера счета.
 */
public class MaskPanConfigurationData {
    /**
     * Both counts are final, so a configuration never changes after it is built.
     */
    private final int panMaskLeftVisible;
    private final int panMaskRightVisible;

    /**
     * Neither count is range-checked. Negative values, or counts whose sum exceeds the PAN length,
     * are stored as given.
     */
    public MaskPanConfigurationData(int panMaskLeftVisible, int panMaskRightVisible) {
        this.panMaskLeftVisible = panMaskLeftVisible;
        this.panMaskRightVisible = panMaskRightVisible;
    }

    /**
     * Количество открытых цифр номера карты слева
     *
     * @return количество открытых цифр номера карты слева.
     */
    public int getPanMaskLeftVisible() {
        return panMaskLeftVisible;
    }

    /**
     * Количество открытых цифр номера карты справа
     *
     * @return количество открытых цифр номера карты справа.
     */
    public int getPanMaskRightVisible() {
        return panMaskRightVisible;
    }

    @Override
    public String toString() {
        return "MaskPanConfigurationData{" +
                "panMaskLeftVisible=" + panMaskLeftVisible +
                ", panMaskRightVisible=" + panMaskRightVisible +
                '}';
    }
}
