/*
 * Keeps one in-memory ApplicationIdentifierDb and persists it in the default Paper book under
 * DB_KEY. getApplicationIDList loads the stored copy when the in-memory list is null. Saving
 * converts identifiers from the API into their storage form and writes the whole holder. clear
 * deletes the stored entry and nulls the list. Saving, loading and clearing each take the lock on
 * this instance.
 */
package ru.fenvavo.util.spirelib.db;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.List;

import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifierForDb;
import ru.fenvavo.util.spirelib.api.dto.convert.ApplicationIdentifierToApplicationIdentifierForDbConverter;
import ru.fenvavo.util.spirelib.api.dto.convert.ListConverter;

public class ApplicationIdentifierDbManager {

    public static final String DB_KEY = "applicationIdentifierDb_Spire";

    private volatile ApplicationIdentifierDb applicationIdentifierDb = new ApplicationIdentifierDb();

    /**
     * If the stored entry is missing, or reading it throws, the in-memory holder stays as it was
     * and getApplicationIDList returns null.
     */
    private void loadApplicationIdDB() {
        if (applicationIdentifierDb.isApplicationIdentifierDbEmpty()) {
            synchronized (this) {
                try {
                    final ApplicationIdentifierDb db = Paper.book().read(DB_KEY);
                    if (db != null) {
                        applicationIdentifierDb = db;
                    }
                }   catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts the identifier list to ApplicationIdentifierForDb items and saves it to the Paper book.
     *
     * @param listFromSpire List of identifiers from API.
     */
    public void saveApplicationIdDB(List<ApplicationIdentifier> listFromSpire) {
        // A null list is ignored, leaving both memory and storage unchanged.
        if (listFromSpire != null) {
            synchronized (this) {
                ListConverter listConverter =
                        ListConverter.wrap(new ApplicationIdentifierToApplicationIdentifierForDbConverter());

                //noinspection unchecked
                applicationIdentifierDb.setApplicationIdentifierList((List) listConverter.convert(listFromSpire));

                // The whole holder is written, replacing any list stored earlier under the same
                // key.
                Paper.book().write(DB_KEY, applicationIdentifierDb);
            }
        }
    }

    public List<ApplicationIdentifierForDb> getApplicationIDList() {
        loadApplicationIdDB();
        return applicationIdentifierDb.getApplicationIdentifierList();
    }

    public synchronized void clear() throws IOException {
        try {
            Paper.book().delete(DB_KEY);
            applicationIdentifierDb.clearAids();

        } catch (Exception e) {
            // Any failure from deleting the entry or clearing the list is reported as an
            // IOException with a fixed message.
            throw new IOException("Database error");
        }
    }
}
