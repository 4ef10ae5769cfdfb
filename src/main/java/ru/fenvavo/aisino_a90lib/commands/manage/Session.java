/*
 * Identifies one scheduler session by a random id and carries a shared expiry flag. The id has 10
 * random letters from a–f, a hyphen and 10 random digits, for example "abcdefabcd-4820193756".
 * Equality and hash code depend only on the id. expire() sets the flag, and anyone holding the
 * AtomicBoolean from getInterruptAction sees the change.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.concurrent.atomic.AtomicBoolean;

public class Session {

    private char[] validIdChars = new char[]{'a', 'b', 'c', 'd', 'e', 'f'};

    private final int numberLength = 10;
    private final String delimeter = "-";
    private final String prefix = "Session: ";

    private final int symbolPartLength = 10;
    private final int numberPartLength = 10;
    private String id;
    private AtomicBoolean expired;

    public Session() {
        this.id = generateId();
        this.expired = new AtomicBoolean(false);
    }

    public boolean isExpired() {
        return expired.get();
    }

    public void expire() {
        expired.set(true);
    }

    /**
     * Returns the same AtomicBoolean that expire() sets, not a copy.
     */
    public AtomicBoolean getInterruptAction() {
        return expired;
    }

    public String getId() {
        return id;
    }

    private String generateId() {
        return String.format("%s%s%s", getSimbolPart(symbolPartLength), delimeter, getNumberPart(numberPartLength));
    }

    private String getSimbolPart(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() * 6 falls in [0, 6) and the cast truncates it, so the index is always
            // 0–5.
            builder.append(validIdChars[(int) (Math.random() * validIdChars.length)]);
        }
        return builder.toString();
    }

    private String getNumberPart(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // (int) (Math.random() * 10) gives a digit from 0 to 9.
            builder.append((int) (Math.random() * 10));
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Null fails the instanceof check and returns false.
        if (!(obj instanceof Session)) {
            return false;
        }
        Session session = (Session) obj;
        // Two sessions with the same id are equal even if only one has expired.
        return session.getId().equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
