package ru.quaralix.paygate.database.DAO;

import java.util.List;

import ru.quaralix.paygate.database.entities.IxvezoResponse;

/**
 * Persistence operations for IxvezoResponse records; each lookup returns a single object.
 */
public interface IxvezoResponseDAO {

    void insert(IxvezoResponse response);

    void delete(IxvezoResponse response);

    void update(IxvezoResponse response);

    List<IxvezoResponse> getAll();

    IxvezoResponse getById(long id);

    IxvezoResponse getPayTransByRRN(String rrn);

}
