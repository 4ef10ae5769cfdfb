/*
 * Writes a DynamicLimit into a StringBuilder as a run of entries, each made of a
 * DynamicLimitVarible header, the field's value and the END_OF_THE_LINE service value. add passes
 * each getter to appendElement in a fixed order. appendElement wraps the getter in a Consumer from
 * makeSetter and hands both to setIfNotNullGet. setIfNotNullGet runs the Consumer only when the
 * getter yields non-null, so a null field leaves no entry.
 */
package ru.fenvavo.util.spirelib.firmware.contactless.appender;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.contactless.DynamicLimitVarible;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;

public class DynamicLimitAppender<Dto extends DynamicLimit> implements ContactlessAppender<Dto> {

    @Override
    public StringBuilder add(Dto limit, StringBuilder builder) {
        // If either the builder or the limit is null, nothing is appended and the builder is
        // returned as passed, so a null builder comes back null.
        if (builder != null && limit != null) {

            // The output order of entries follows the order of these calls; a limit whose only
            // non-null getter is getProgramId returning 7 yields just the program-id header, then
            // 7, then the end-of-line marker.
            appendElement(builder, DynamicLimitVarible.PROGRAM_ID, limit::getProgramId);
            appendElement(builder, DynamicLimitVarible.PERFORM_ZERO_AMOUNT_CHECK, limit::getPerformZeroAmountCheck);
            appendElement(builder, DynamicLimitVarible.PERFORM_FLOOR_LIMIT_CHECK, limit::getPerformFloorLimitCheck);
            appendElement(builder, DynamicLimitVarible.PERFORM_CVM_REQUIRED_LIMIT_CHECK, limit::getPerformCvmRequiredLimitCheck);
            appendElement(builder, DynamicLimitVarible.PERFORM_TRANSACTION_LIMIT_CHECK, limit::getPerformTransactionLimitCheck);
            appendElement(builder, DynamicLimitVarible.TRANSACTION_LIMIT, limit::getTransactionLimit);
            appendElement(builder, DynamicLimitVarible.CVM_REQUIRED_LIMIT, limit::getCvmRequiredLimit);
            appendElement(builder, DynamicLimitVarible.FLOOR_LIMIT, limit::getFloorLimit);

        }
        return builder;
    }

    private <T> void appendElement(StringBuilder builder, DynamicLimitVarible varible, Supplier<T> supplier) {
        setIfNotNullGet(makeSetter(builder, varible, supplier), supplier);
    }


    private <T> Consumer<T> makeSetter(StringBuilder builder, DynamicLimitVarible variableHeader, Supplier<T> getter) {
        return new Consumer<T>() {

            @Override
            public void accept(T t) {

                // accept ignores its argument and calls the getter again, so the appended value
                // comes from a separate call from the one that passed the null check.
                builder.append(variableHeader.getHeader());
                builder.append(getter.get());
                builder.append(ServiceVarible.END_OF_THE_LINE.getServiceValue());

            }
        };

    }

    private <T> void setIfNotNullGet(Consumer<T> consumer, Supplier<T> supplier) {
        if (consumer != null && supplier != null) {
            if (supplier.get() != null) {
                consumer.accept(supplier.get());
            }
        }
    }


}
