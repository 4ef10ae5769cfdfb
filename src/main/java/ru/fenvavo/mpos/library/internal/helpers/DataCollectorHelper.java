package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Base for collectors that copy data from a shared ProcessDataHolder into a TransactionDto.
 * Subclasses implement collectData and may call the shared helpers, which copy the goods list and,
 * for a single goods item, its tax rate and accounting subject.
 */
public abstract class DataCollectorHelper {

    protected final ProcessDataHolder processDataHolder;

    public DataCollectorHelper(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    /**
     * Goods are copied only when both additional data and its goods list are non-null; otherwise
     * the DTO's goods field is left as it was.
     */
    protected final void setGoodsData(ProcessDataHolder processDataHolder, TransactionDto dto) {
        if (processDataHolder.getAdditionalData() != null && processDataHolder.getAdditionalData().getGoodsData() != null) {
            dto.setGoodsData(processDataHolder.getAdditionalData().getGoodsData());
        }
    }

    protected void setRateAndSubject(ProcessDataHolder processDataHolder, TransactionDto dto) {
        if (isRateAndSubjectNeeded(processDataHolder)) {
            // The tax rate code is turned into a String by concatenating it with an empty string.
            dto.setAccountingSubject(processDataHolder.getAdditionalData().getGoodsData().get(0).getAccountingSubject().getCode());
            dto.setTaxRate(processDataHolder.getAdditionalData().getGoodsData().get(0).getTaxRate().getCode() + "");
        }
    }

    /**
     * Requires exactly one goods item that has both an accounting subject and a tax rate. Example:
     * two goods items leave tax rate and subject unset on the DTO even if both items carry them.
     */
    private boolean isRateAndSubjectNeeded(ProcessDataHolder processDataHolder) {
        return processDataHolder.getAdditionalData() != null
                && processDataHolder.getAdditionalData().getGoodsData() != null
                && processDataHolder.getAdditionalData().getGoodsData().size() == 1
                && processDataHolder.getAdditionalData().getGoodsData().get(0).getAccountingSubject() != null
                && processDataHolder.getAdditionalData().getGoodsData().get(0).getTaxRate() != null;
    }

    /**
     * Fills the given DTO and returns it; each subclass shown returns the same instance it
     * received.
     */
    public abstract TransactionDto collectData(TransactionDto dto);
}
