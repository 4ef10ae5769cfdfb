/*
 * Serializable holder for the stored list of application identifiers, which the manager class
 * writes to and reads from storage as one object. A null list marks the holder as empty, and
 * equality and hash code depend only on that list.
 */
package ru.fenvavo.util.spirelib.db;

import java.io.Serializable;
import java.util.List;

import java9.util.Objects;

import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifierForDb;

public class ApplicationIdentifierDb implements Serializable {

    private static final long serialVersionUID = 1332448854956418510L;

    private List<ApplicationIdentifierForDb> applicationIdentifierList;

    public List<ApplicationIdentifierForDb> getApplicationIdentifierList() {
        return applicationIdentifierList;
    }

    public void setApplicationIdentifierList(List<ApplicationIdentifierForDb> applicationIdentifierList) {
        this.applicationIdentifierList = applicationIdentifierList;
    }

    public void clearAids() {
        applicationIdentifierList = null;
    }

    /**
     * Only a null list counts as empty, so an empty but non-null list returns false here.
     */
    public boolean isApplicationIdentifierDbEmpty() {
        return applicationIdentifierList == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ApplicationIdentifierDb that = (ApplicationIdentifierDb) o;
        // Objects.equals treats two null lists as equal, so two cleared holders compare equal.
        return Objects.equals(getApplicationIdentifierList(), that.getApplicationIdentifierList());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getApplicationIdentifierList());
    }
}
