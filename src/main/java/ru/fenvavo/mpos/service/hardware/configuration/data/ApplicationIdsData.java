package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;

/**
 * The contact and contactless application ids to write to the reader, with the transaction type,
 * country and currency they are written for. Null lists read as empty.
 */
public class ApplicationIdsData {

    private final List<ApplicationIdConv> aidList;
    private final List<ApplicationIdConv> contactlessAidList;
    private final ApplicationIdComponentsConv applicationIdComponents;

    public ApplicationIdsData(List<ApplicationIdConv> aidList, List<ApplicationIdConv> contactlessAidList,
                              ApplicationIdComponentsConv applicationIdComponents) {
        this.aidList = aidList != null ? aidList : new ArrayList<ApplicationIdConv>();
        this.contactlessAidList = contactlessAidList != null ? contactlessAidList : new ArrayList<ApplicationIdConv>();
        this.applicationIdComponents = applicationIdComponents;
    }

    public List<ApplicationIdConv> getAidList() {
        return aidList;
    }

    public List<ApplicationIdConv> getContactlessAidList() {
        return contactlessAidList;
    }

    public ApplicationIdComponentsConv getApplicationIdComponents() {
        return applicationIdComponents;
    }
}
