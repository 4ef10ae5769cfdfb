package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

/**
 * Converts only the title and the full id of an application, the parts an application choice is
 * made by: forward from the reader library's ApplicationId, backward to it.
 */
public class ApplicationIdentifierPartialConverter extends NullableConverterDuo<ApplicationId, ApplicationIdConv> {
    @Override
    protected ApplicationIdConv convertForward(ApplicationId applicationId) {
        return new ApplicationIdConv(applicationId.getTitle(), applicationId.getFullApplicationId());
    }

    @Override
    protected ApplicationId convertBackward(ApplicationIdConv applicationIdConv) {
        return new ApplicationId(applicationIdConv.getTitle(), applicationIdConv.getFullApplicationId());
    }
}
