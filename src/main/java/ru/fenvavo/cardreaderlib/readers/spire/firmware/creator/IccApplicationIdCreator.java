/*
 * Builds the spirelib IccApplicationDto listing the contact applications for the reader from the
 * library's mixed list of application ids. Each kept id becomes an identifier holding its
 * registered provider id and its proprietary extension.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class IccApplicationIdCreator {

    /**
     * Creates valid information about list of iccApplicationIdentifier
     *
     * @param arrayApplicationIds list of iccApplicationIdentifier
     * @return valid information about list of iccApplicationIdentifier
     */
    public static IccApplicationDto create(List<ApplicationId> arrayApplicationIds) {
        IccApplicationDto res = null;
        // Returns null, not an empty DTO, for a null or empty list or for one with no contact-type
        // entries; the lazily created list records whether any entry was kept.
        if (arrayApplicationIds != null && arrayApplicationIds.size() > 0) {
            List<IccApplicationIdentifier> iccApplicationIdentifiers = null;
            IccApplicationDto.Builder iccApplicationDtoBuilder = new IccApplicationDto.Builder();

            for (ApplicationId applicationId : arrayApplicationIds) {
                // Null entries and entries of any type other than CONTACT are skipped.
                if (applicationId != null && applicationId.getType() != null && applicationId.getType() == AppIdType.CONTACT) {
                    if (iccApplicationIdentifiers == null) {
                        iccApplicationIdentifiers = new ArrayList<>();
                    }
                    IccApplicationIdentifier.Builder iccApplicationIdentifier =
                            new IccApplicationIdentifier.Builder();
                    iccApplicationIdentifier.rid(applicationId.getRegisteredAppProviderId());
                    // The proprietary extension goes into the index field and the provider id goes
                    // into rid; swapping them changes what the reader receives.
                    iccApplicationIdentifier.index(applicationId.getProprietaryAppIdExtension());

                    iccApplicationIdentifiers.add(iccApplicationIdentifier.build());
                }
            }
            if (iccApplicationIdentifiers != null) {
                iccApplicationDtoBuilder.list(iccApplicationIdentifiers);
                res = iccApplicationDtoBuilder.build();
            }
        }
        return res;
    }


}
