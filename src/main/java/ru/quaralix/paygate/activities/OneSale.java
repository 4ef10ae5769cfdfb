package ru.quaralix.paygate.activities;

/**
 * The sales of one merchant from a short report: their number and their total in kopecks.
 */
public class OneSale {
    public int salesCount;
    public long totalAmount;
}
