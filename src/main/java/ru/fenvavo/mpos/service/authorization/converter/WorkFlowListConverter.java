/*
 * Turns the network list of work flow elements into WorkFlow objects, one for each element and in
 * the same order.
 */
package ru.fenvavo.mpos.service.authorization.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.network.api_5.common.response.WorkFlowModel;

/**
 * Used for transforming network work flow element list to work flow objects
 */
public class WorkFlowListConverter implements Converter<List<WorkFlowModel.WorkFlowElement>, List<WorkFlow>> {

    @Override
    public List<WorkFlow> convert(List<WorkFlowModel.WorkFlowElement> source) {
        // A null source yields a fresh empty list instead of null, so callers can iterate over the
        // result without checking it.
        if (source == null) {
            return new ArrayList<>();
        }

        ArrayList<WorkFlow> destination = new ArrayList<>();
        for (WorkFlowModel.WorkFlowElement workFlowElement : source) {
            WorkFlow workFlow = new WorkFlow();
            workFlow.setName(workFlowElement.getName());
            // The element's first step becomes the WorkFlow step; for a source of two elements,
            // the result holds two WorkFlows in source order.
            workFlow.setStep(workFlowElement.getFirstStep());
            destination.add(workFlow);
        }

        return destination;
    }
}
