package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Reader types the host allows for the terminal and the readers registered for it.
 */
public class CardReadersDataHolder {

    private List<CardReaderTypes.ReaderType> readerTypes = new ArrayList<>();
    private List<Reader> readersData = new ArrayList<>();

    public synchronized List<CardReaderTypes.ReaderType> getReaderTypes() {
        return readerTypes;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setReaderTypes(List<CardReaderTypes.ReaderType> readerTypes) {
        this.readerTypes = readerTypes != null ? readerTypes : new ArrayList<CardReaderTypes.ReaderType>();
    }

    public synchronized List<Reader> getReadersData() {
        return readersData;
    }

    /**
     * A null list clears the registered readers: the getter never returns null.
     */
    public synchronized void setReadersData(List<Reader> readersData) {
        this.readersData = readersData != null ? readersData : new ArrayList<Reader>();
    }

    synchronized void clearData() {
        readerTypes = new ArrayList<>();
        readersData = new ArrayList<>();
    }
}
