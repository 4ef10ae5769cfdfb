/*
 * Turns the application list into the array DTO used for contactless firmware setup. Only entries
 * typed CONTACTLESS are kept. Each becomes one ContactLessDto carrying its RID and extension
 * index, a payment-system value derived from them, an amount limit, a kernel configuration and,
 * for VISA or AMEX only, a dynamic limit. The same limit list and currency code are handed
 * unchanged to every per-entry creator.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.AmountLimitCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.DynamicLimitCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.KernelCreatorFactory;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class ContactlessCreator {

    /**
     * Returns null rather than an empty array when the list is null or empty, or when no entry
     * survives the contactless filter.
     */
    @Nullable
    public ContactLessArrayDto create(@Nullable List<ApplicationId> applicationIds,
                                      @Nullable List<ContactlessLimit> contactlessLimits, @Nullable String currencyCode) {
        ContactLessArrayDto contactLessArrayDto = null;

        if (applicationIds != null && applicationIds.size() != 0) {
            Stream<ApplicationId> applicationIdsStream = StreamSupport.stream(applicationIds);

            // Filtering runs first and drops null elements and untyped entries, so the map step
            // never dereferences null; the output keeps the input order.
            List<ContactLessDto> contactlessList = applicationIdsStream.
                    filter(this::isAidContactless).
                    map(id -> getContactlessDto(id.getProprietaryAppIdExtension(), id.getRegisteredAppProviderId(),
                            id, contactlessLimits, currencyCode)).
                    collect(Collectors.toList());

            if (contactlessList.size() != 0)
                contactLessArrayDto = new ContactLessArrayDto.Builder().setArray(contactlessList).build();
        }

        return contactLessArrayDto;
    }

    /**
     * An entry counts as contactless only when it is non-null and its type equals CONTACTLESS.
     */
    private boolean isAidContactless(@Nullable ApplicationId appId) {
        return appId != null && appId.getType() != null && appId.getType() == AppIdType.CONTACTLESS;
    }

    /**
     * index is the entry's proprietary extension and rid its registered provider id, as passed by
     * create.
     */
    @NonNull
    private ContactLessDto getContactlessDto(@NonNull String index, @NonNull String rid,
                                             @NonNull ApplicationId id,
                                             @Nullable List<ContactlessLimit> contactlessLimits,
                                             @Nullable String currencyCode) {

        // Resolved first because the kernel factory takes it as input and the dynamic-limit
        // decision below depends on it.
        ContactlessIdPaymentSystem paymentSystem =
                new ContactlessIdPaymentSystemCreator().addContactlessIdPaymentSystem(rid, index);
        AmountLimit amountLimit =
                new AmountLimitCreator().createAmountLimit(id, contactlessLimits, currencyCode);
        KernelConfiguration kernelConfiguration =
                new KernelCreatorFactory().create(id, paymentSystem);

        ContactLessDto.Builder resultBuilder = new ContactLessDto.Builder().
                setRid(rid).
                setIndex(index).
                setAmountLimit(amountLimit).
                setContactlessIdPaymentSystem(paymentSystem).
                setKernelConfiguration(kernelConfiguration);

        // For any other payment system, the dynamic limit stays unset on the builder.
        if (isPaymentSystemVisaOrAmex(paymentSystem)) {
            resultBuilder.setDynamicLimit(
                    new DynamicLimitCreator().createDynamicLimit(id, contactlessLimits, currencyCode));
        }

        return resultBuilder.build();
    }

    private boolean isPaymentSystemVisaOrAmex(@NonNull ContactlessIdPaymentSystem paymentSystem) {
        return paymentSystem == ContactlessIdPaymentSystem.VISA ||
                paymentSystem == ContactlessIdPaymentSystem.AMEX;
    }
}
