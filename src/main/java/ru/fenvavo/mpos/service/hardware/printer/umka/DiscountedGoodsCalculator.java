/*
 * Spreads a receipt-level discount over goods lines so that the discounted line totals add up
 * exactly to the discounted receipt amount. calculateDiscountedGoods first gets the target total
 * from getAmountWithDiscount. It then gives every good except the most expensive one a
 * proportionally reduced unit price and leaves whatever remains to the most expensive good.
 * createListWithDiscount separately corrects an existing list whose line totals drift from a given
 * total, by moving the whole difference onto one quantity-one line. getAmountWithCurrencyDiscount
 * computes one good's share of a currency discount with BigDecimal rounding.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.dynamic.objects.DiscountType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class DiscountedGoodsCalculator {

    public static long fullDiscount;

    /**
     * Requires a non-empty primaryGoods, because the held-out good is read at position 0 even when
     * no price is positive. The returned list can hold one more line than the input when the
     * held-out good is split.
     */
    public List<GoodsData> calculateDiscountedGoods(DiscountType discountType,
                                                    long discountAmount,
                                                    long amountWithoutDiscount,
                                                    List<GoodsData> primaryGoods) {

        long discountedAmount = getAmountWithDiscount(discountType, amountWithoutDiscount, discountAmount);
        ArrayList<GoodsData> discountedGoods = new ArrayList<>();
        int positionTheMostExpensiveGood = getTheMostExpensiveGoodPosition(primaryGoods);
        long discountedSubAmount = 0;
        long originSubAmount = 0;

        for (int i = 0; i < primaryGoods.size(); i++) {

            if (i == positionTheMostExpensiveGood) continue;
            // The coefficient is per-mille and is worked out from the amounts still left to
            // spread, so truncation losses on earlier goods are carried into later coefficients.
            // For example, with 1440 of 1600 left the coefficient is 900.
            long discountPercentCoeff = getDiscountPart(amountWithoutDiscount - originSubAmount, discountedAmount - discountedSubAmount);
            // Integer division truncates, so a price of 300 at coefficient 900 becomes 270. The
            // shortfall stays in remainAmount for the held-out good.
            long discountedPrice = primaryGoods.get(i).getOriginalPrice() * discountPercentCoeff / 1000;
            discountedSubAmount += discountedPrice * primaryGoods.get(i).getQuantity();
            originSubAmount += primaryGoods.get(i).getOriginalPrice() * primaryGoods.get(i).getQuantity();
            discountedGoods.add(makeGoodsDiscountedData(primaryGoods.get(i), discountedPrice, primaryGoods.get(i).getQuantity()));
        }

        long dam = 0;
        long remainAmount = discountedAmount - discountedSubAmount;
        // The held-out good takes everything not yet assigned. Its quantity is assumed non-zero,
        // since it is used as a divisor here.
        long priceOne = remainAmount / primaryGoods.get(positionTheMostExpensiveGood).getQuantity();
        // If the remainder does not divide evenly, the good is split so the total stays exact. For
        // example, 2900 over 3 units gives two units at 966 and one unit at 2900 - 1932 = 968.
        if ((remainAmount % (primaryGoods.get(positionTheMostExpensiveGood).getQuantity())) != 0) {
            dam = discountedSubAmount + (primaryGoods.get(positionTheMostExpensiveGood).getQuantity() - 1) * priceOne;
            discountedGoods.add(makeGoodsDiscountedData(primaryGoods.get(positionTheMostExpensiveGood), priceOne, primaryGoods.get(positionTheMostExpensiveGood).getQuantity() - 1));
            discountedGoods.add(makeGoodsDiscountedData(primaryGoods.get(positionTheMostExpensiveGood), discountedAmount - dam, 1));
        } else {
            dam = discountedSubAmount + primaryGoods.get(positionTheMostExpensiveGood).getQuantity() * priceOne;
            discountedGoods.add(makeGoodsDiscountedData(primaryGoods.get(positionTheMostExpensiveGood), priceOne, primaryGoods.get(positionTheMostExpensiveGood).getQuantity()));
        }

        // Logs the unassigned amount. With the split above it is zero, because the last line takes
        // discountedAmount - dam.
        Logger.d("Remain fiscal goods data amount: %s", discountedAmount - dam);

        return discountedGoods;
    }

    private GoodsData makeGoodsDiscountedData(GoodsData oldGoods, long priceOne, int quantity) {
        return new GoodsData.Builder()
                .setOriginalPrice(oldGoods.getOriginalPrice())
                .setRealPrice(priceOne)
                .setName(oldGoods.getName())
                .setQuantity(quantity)
                .setCode(oldGoods.getCode())
                .setUnits(oldGoods.getUnits())
                .setDiscount(oldGoods.getOriginalPrice() - priceOne)
                .setTaxRate(oldGoods.getTaxRate())
                .setExponent(oldGoods.getExponent())
                .setQuantityExponent(oldGoods.getQuantityExponent())
                .setAccountingSubject(oldGoods.getAccountingSubject())
                .setAccountingMethod(oldGoods.getAccountingMethod())
                .build();
    }

    /**
     * Per-mille ratio, truncated toward zero. A zero baseWholeGoods makes the long division throw
     * ArithmeticException.
     */
    private long getDiscountPart(long baseWholeGoods, long baseDiscountAmount) {
        return baseDiscountAmount * 1000 / baseWholeGoods;
    }

    /**
     * For Currency, discountAmount is subtracted as is and the result is not clamped. Any other
     * type treats discountAmount as per-mille, so 1600 with 100 gives 1600 * 900 / 1000 = 1440,
     * and a result of zero or below is raised to 1.
     */
    public long getAmountWithDiscount(DiscountType discountType,
                                      long amountWithoutDiscount,
                                      long discountAmount) {
        switch (discountType) {
            case Currency:
                return amountWithoutDiscount - discountAmount;
            default:
                long amount = amountWithoutDiscount * (1000 - discountAmount) / 1000;
                if (amount <= 0) {
                    amount = 1;
                }
                return amount;
        }
    }

    /**
     * Scales discountAmount by fullGoodsAmount / fullDiscountAmount and subtracts the scaled value
     * from fullGoodsAmount. For example, 500, 100 and 2000 give a ratio of 0.25, a discount of
     * 25.00 and a result of 475. Results of zero or below become 1, and a zero fullDiscountAmount
     * makes divide throw ArithmeticException.
     */
    public long getAmountWithCurrencyDiscount(long fullGoodsAmount, long discountAmount, long fullDiscountAmount) {

        BigDecimal fullGoodsAmountDecimal = new BigDecimal(fullGoodsAmount);
        BigDecimal discountAmountDecimal = new BigDecimal(discountAmount);
        BigDecimal fullDiscountAmountDecimal = new BigDecimal(fullDiscountAmount);

        BigDecimal goodsIndexDivFullDiscount = fullGoodsAmountDecimal.divide(fullDiscountAmountDecimal, 10, RoundingMode.HALF_EVEN);
        goodsIndexDivFullDiscount.toString();
        BigDecimal discountClearedFromNds = discountAmountDecimal.multiply(goodsIndexDivFullDiscount).setScale(2, RoundingMode.HALF_EVEN);
        discountClearedFromNds.toString();
        BigDecimal resultSum = fullGoodsAmountDecimal.subtract(discountClearedFromNds);
        resultSum.toString();
        // HALF_EVEN rounds ties to the even neighbour, so 474.5 becomes 474 and 475.5 becomes 476.
        long sum = resultSum.setScale(0, RoundingMode.HALF_EVEN).longValue();

        return sum <= 0 ? 1 : sum;
    }

    /**
     * Sums each line as realPrice times quantity shifted left by quantityExponent, rounding each
     * line separately. If the sum differs from total, the difference is added to the realPrice of
     * one line. The passed list itself is modified and then returned.
     */
    public List<GoodsData> createListWithDiscount(long total, List<GoodsData> list) {

        long totalGoods = 0;
        for (GoodsData g : list) {
            totalGoods += new BigDecimal(g.getRealPrice())
                    .multiply(new BigDecimal(g.getQuantity())
                            .movePointLeft(g.getQuantityExponent())).setScale(0, RoundingMode.HALF_EVEN).longValue();
        }
        if (totalGoods != total) {
            long difference = total - totalGoods;
            // getOne and getOneId use the same test, so they agree. When no line qualifies, the
            // candidate is null and the list stays unchanged, even though getOneId falls back to
            // 0.
            GoodsData oldCandidate = getOne(list, difference);
            int id = getOneId(list, difference);

            if (oldCandidate != null) {
                // Only realPrice changes. Discount keeps its old value and is not recomputed from
                // the new price.
                GoodsData candidate = new GoodsData.Builder()
                        .setAccountingSubject(oldCandidate.getAccountingSubject())
                        .setCode(oldCandidate.getCode())
                        .setCurrency(oldCandidate.getCurrency())
                        .setDiscount(oldCandidate.getDiscount())
                        .setDiscountType(oldCandidate.getDiscountType())
                        .setExponent(oldCandidate.getExponent())
                        .setName(oldCandidate.getName())
                        .setOriginalPrice(oldCandidate.getOriginalPrice())
                        .setProductId(oldCandidate.getProductId())
                        .setQuantity(oldCandidate.getQuantity())
                        .setQuantityExponent(oldCandidate.getQuantityExponent())
                        .setRealPrice(oldCandidate.getRealPrice() + difference)
                        .setRealTitle(oldCandidate.getRealTitle())
                        .setTaxRate(oldCandidate.getTaxRate())
                        .setUnits(oldCandidate.getUnits())
                        .setAccountingMethod(oldCandidate.getAccountingMethod())
                        .build();
                list.set(id, candidate);
            }
        }

        return list;
    }

    /**
     * Picks the first line whose raw quantity equals 1 and whose realPrice is above the adjustment
     * size. For a negative difference such as -2 this needs a price above 2, so the price stays
     * positive after the change. For a positive difference any quantity-one line with a positive
     * price qualifies.
     */
    public GoodsData getOne(List<GoodsData> list, long absValue) {
        absValue = sumAbs(absValue);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQuantity() == 1 && list.get(i).getRealPrice() > absValue) {
                return list.get(i);
            }
        }
        return null;
    }

    public int getOneId(List<GoodsData> list, long absValue) {
        absValue = sumAbs(absValue);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQuantity() == 1 && list.get(i).getRealPrice() > absValue) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only a negative difference can lower a price, so only a negative difference sets a minimum
     * price. A positive difference maps to 0.
     */
    private long sumAbs(long value) {
        if (value > 0) return 0;
        return Math.abs(value);
    }

    /**
     * Uses a strict greater-than comparison, so ties keep the earlier index. Returns 0 when no
     * original price is above zero.
     */
    private int getTheMostExpensiveGoodPosition(List<GoodsData> goodsList) {
        long max = 0;
        int theMostExpensive = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getOriginalPrice() > max) {
                max = goodsList.get(i).getOriginalPrice();
                theMostExpensive = i;
            }
        }
        return theMostExpensive;
    }
}
