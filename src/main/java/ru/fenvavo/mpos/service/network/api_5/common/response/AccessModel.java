/*
 * Holds access data from the authorization reply: a count read from "@count" and a list of Process
 * entries. Each Process pairs a name from "@nm" with a Boolean from "#".
 */
package ru.fenvavo.mpos.service.network.api_5.common.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Доступ
 */

public class AccessModel {

    /**
     * Taken from the JSON as is and never checked against the size of processList.
     */
    @Expose
    @SerializedName("@count")
    private Long count;

    @Expose
    @SerializedName("Process")
    private List<Process> processList;

    public Long getCount() {
        return count;
    }

    public List<Process> getProcessList() {
        // Drops null entries in place before returning, which changes the stored list; a null list
        // stays null.
        if (processList != null) {
            processList.removeAll(Collections.singleton(null));
        }
        return processList;
    }

    /**
     * Модель, содержащая информацию о бизнесс процессе
     */
    public static class Process {

        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("#")
        private Boolean value;

        public String getName() {
            return name;
        }

        public Boolean getValue() {
            return value;
        }
    }
}
