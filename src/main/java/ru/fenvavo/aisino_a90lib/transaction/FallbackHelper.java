/*
 * Counts failed chip reads against a limit of three and derives from that count whether chip or
 * swipe entry is refused.
 */
package ru.fenvavo.aisino_a90lib.transaction;

public class FallbackHelper {

    private final int maxIncorrectChip = 3;
    private int incorrectChipCounter = 0;
    private boolean forceChip;

    public void updateCounter(int counter) {
        incorrectChipCounter = counter;
    }

    /**
     * Resets only the counter; the forceChip flag stays set.
     */
    public void clear() {
        incorrectChipCounter = 0;
    }

    public void increaseIncorrectChipCounter() {
        incorrectChipCounter++;
    }

    public boolean isChipForbidden() {
        return incorrectChipCounter >= maxIncorrectChip;
    }

    /**
     * At exactly three failures both this and isChipForbidden return true, and from four on only
     * isChipForbidden does.
     */
    public boolean isNeedToRemoveCard() {
        return incorrectChipCounter <= maxIncorrectChip;
    }

    public int getIncorrectChipCounter() {
        return incorrectChipCounter;
    }
    
    public void forceChip(){
        forceChip = true;
    }

    public boolean isSwipeForbidden() {
        return forceChip && !isChipForbidden();
    }
}
