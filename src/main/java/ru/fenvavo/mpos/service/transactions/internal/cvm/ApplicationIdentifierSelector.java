/*
 * Finds the configured application identifier entry that matches an AID read from a card. select
 * picks the contact or contactless list from the card transaction type. selectAidById tries an
 * exact match first and then a containment match. findByApplicationId builds each entry's full AID
 * by joining its registered provider id and proprietary extension, and returns the first entry the
 * test accepts.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import java.util.List;

import java9.util.function.Predicate;

import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ApplicationIdentifierSelector {

    public ApplicationIdConv select(ApplicationIdsData applicationIds, String aId, CardTransTypeConv cardTransType) {

        // A null AID, or any card type other than the three EMV and contactless ones listed, gives
        // null.
        if (aId == null) {
            return null;
        }

        if (cardTransType == CardTransTypeConv.CONTACT_EMV) {
            return selectAidById(applicationIds.getAidList(), aId);
        }

        if (cardTransType == CardTransTypeConv.CONTACTLESS_EMV
                || cardTransType == CardTransTypeConv.CONTACTLESS_TRACK) {
            return selectAidById(applicationIds.getContactlessAidList(), aId);
        }

        return null;
    }


    private ApplicationIdConv selectAidById(List<ApplicationIdConv> list, String aId) {

        // An exact match wins even if an earlier entry would match by containment.
        ApplicationIdConv applicationId = findByApplicationId(list, currentAid1 -> currentAid1.equals(aId));

        if (applicationId != null) {
            return applicationId;
        }


        // Fallback: returns the first entry whose joined AID contains aId. For example, aId "A1"
        // matches a joined AID "A1B2".
        return findByApplicationId(list, currentAid1 -> currentAid1.contains(aId));
    }


    private ApplicationIdConv findByApplicationId(List<ApplicationIdConv> applicationIds, Predicate<String> predicate) {

        for (ApplicationIdConv currentApplicationId : applicationIds) {

            // concat throws on a null argument, so every entry needs both parts set. An entry
            // whose parts join to the same text as aId matches exactly.
            String currentAid = currentApplicationId.getRegisteredAppProviderId()
                    .concat(currentApplicationId.getProprietaryAppIdExtension());

            if (predicate.test(currentAid)) {
                return currentApplicationId;
            }
        }

        return null;
    }
}
