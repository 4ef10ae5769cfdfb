package ru.fenvavo.aisinoprinterlib.template;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of a free-form receipt, printed in list order.
 */
public class PrintingTemplate {

    private final List<BaseCheckObject> objectList;

    public PrintingTemplate(List<BaseCheckObject> objectList) {
        this.objectList = objectList == null ? new ArrayList<BaseCheckObject>() : new ArrayList<>(objectList);
    }

    public List<BaseCheckObject> getObjectList() {
        return objectList;
    }
}
