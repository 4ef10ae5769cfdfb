package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * One work flow the host defines: its name and first step.
 */
public class WorkFlow {
    private String name;
    private String step;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "WorkFlow{name='" + name + "', step='" + step + "'}";
    }
}
