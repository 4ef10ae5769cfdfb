/*
 * Room DAO for stored card-terminal requests: insert, update, delete, list all and look up by id.
 */
package ru.quaralix.paygate.database.DAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.quaralix.paygate.database.entities.IxvezoRequest;

@Dao
public interface IxvezoRequestDAO {

    @Insert
    void insert(IxvezoRequest obj);

    @Delete
    void delete(IxvezoRequest obj);

    @Update
    void update(IxvezoRequest obj);

    /**
     * Loads the whole table at once, with no filter or order.
     */
    @Query("SELECT * FROM ixvezorequest")
    List<IxvezoRequest> getAll();

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM ixvezorequest where id= :id")
    IxvezoRequest getById(long id);
}
