package ru.fenvavo.util.spirelib.firmware.icc;

import ru.fenvavo.util.spirelib.firmware.Instruction;
import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

/**
 * Builds the ICC application file: one section per contact application, named ICC_ plus its
 * 1-based position, holding its AID (RID followed by the index).
 */
public class IccApplicationInstruction<T extends IccApplicationDto> extends Instruction<T> {

    private static final String SECTION = "ICC_";
    private static final String AID = "AID";

    public IccApplicationInstruction() {
        this.fileName = "iccapp.cfg";
    }

    /**
     * A null DTO, a null or empty list, or applications all lacking a RID give null. Positions
     * follow the list, so a skipped entry leaves a gap in the numbering.
     */
    @Override
    public byte[] create(T dto) {
        builder = new StringBuilder();
        if (dto != null && dto.getList() != null) {
            int position = 1;
            for (IccApplicationIdentifier identifier : dto.getList()) {
                if (identifier != null && identifier.getRid() != null && identifier.getRid().length() > 0) {
                    String index = identifier.getIndex() != null ? identifier.getIndex() : "";
                    builder.append(SECTION)
                            .append(position)
                            .append(ServiceVarible.END_OF_THE_LINE.getServiceValue())
                            .append(AID)
                            .append(ServiceVarible.EASY_EQUALITY.getServiceValue())
                            .append((identifier.getRid() + index).toUpperCase())
                            .append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
                    addEnter();
                }
                position++;
            }
        }
        return getResultData();
    }
}
