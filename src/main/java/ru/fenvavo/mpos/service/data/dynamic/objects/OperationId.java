/*
 * Builds a random identifier in the constructor from five groups of lowercase letters and digits,
 * 4, 4, 4, 4 and 5 characters long, joined by hyphens, for 25 characters in all. removeFlag is a
 * separate string that only its setter changes.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class OperationId {

    private final String allowedSimbols = "qwertyuiopasdfghjklzxcvbnm1234567890";

    private final String delimeter = "-";

    private final int[] idGroups = {4,4,4,4,5};

    private String id;

    private String removeFlag;

    public OperationId() {
        id = generateId();
    }

    public String getRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(String removeFlag) {
        this.removeFlag = removeFlag;
    }

    public String getId() {
        return id;
    }

    private String generateId() {
        StringBuilder idBuilder = new StringBuilder();

        // A delimiter is appended after every group, including the last one, and the step below
        // removes that final one.
        for (int groupLength : idGroups) {
            idBuilder.append(generateRandomString(groupLength));
            idBuilder.append(delimeter);
        }

        // drop the trailing delimiter
        idBuilder.replace(idBuilder.length()-1, idBuilder.length(), "");
        return idBuilder.toString();
    }

    private String generateRandomString(int length) {
        StringBuilder randomStringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++){
            // Math.random() lies in [0, 1), so multiplying by 36 and truncating gives an index
            // from 0 to 35 and can never run past the alphabet.
            randomStringBuilder.append(allowedSimbols.charAt((int) (Math.random()*allowedSimbols.length())));
        }

        return randomStringBuilder.toString();
    }
}
