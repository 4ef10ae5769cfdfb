package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Channels the host allows for sending an activation code.
 */
public class ActivationDataHolder {

    private List<ActivationType> activationTypes = new ArrayList<>();

    public synchronized List<ActivationType> getActivationTypes() {
        return activationTypes;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setActivationTypes(List<ActivationType> activationTypes) {
        this.activationTypes = activationTypes != null ? activationTypes : new ArrayList<ActivationType>();
    }

    synchronized void clearData() {
        activationTypes = new ArrayList<>();
    }
}
