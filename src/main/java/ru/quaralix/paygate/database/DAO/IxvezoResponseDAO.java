package ru.quaralix.paygate.database.DAO;

import java.util.List;

import ru.quaralix.paygate.database.entities.IxvezoResponse;

/**
 * Persistence operations for IxvezoResponse records; each lookup returns a single object.
 */
public interface IxvezoResponseDAO {

    void insert(IxvezoResponse contact);

    void delete(IxvezoResponse contact);

    void update(IxvezoResponse contact);

    List<IxvezoResponse> getAll();

    IxvezoResponse getById(long id);

    IxvezoResponse getPayTransByRRN(String rrn);

}
