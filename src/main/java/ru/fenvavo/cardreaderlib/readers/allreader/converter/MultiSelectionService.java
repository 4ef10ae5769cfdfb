package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;

/**
 * Keeps the reader's own objects offered for a choice next to the ApplicationIds shown to the
 * user, so the user's pick (known by its full application id) leads back to the reader's object.
 */
public abstract class MultiSelectionService<T> {

    private final List<T> objectsForChoice;
    private final List<ApplicationId> selectionList;

    public MultiSelectionService(List<T> objectsForChoice, NullableConverter<T, ApplicationId> converter) {
        this.objectsForChoice = objectsForChoice != null ? objectsForChoice : new ArrayList<T>();
        this.selectionList = new ArrayList<>();
        for (T object : this.objectsForChoice) {
            selectionList.add(converter.convert(object));
        }
    }

    /**
     * What is shown to the user, in the reader's order.
     */
    public List<ApplicationId> getSelectionList() {
        return new ArrayList<>(selectionList);
    }

    /**
     * Position of the first entry with this full application id, or -1.
     */
    public int indexOf(String fullApplicationId) {
        for (int i = 0; i < selectionList.size(); i++) {
            ApplicationId shown = selectionList.get(i);
            String id = shown != null ? shown.getFullApplicationId() : null;
            if (id != null && id.equals(fullApplicationId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The reader's object behind the entry with this full application id, or null.
     */
    public T getObject(String fullApplicationId) {
        int index = indexOf(fullApplicationId);
        return index < 0 ? null : objectsForChoice.get(index);
    }
}
