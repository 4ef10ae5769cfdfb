/*
 * Room DAO for stored payment requests: insert, update, delete, list all and look up by id.
 */
package ru.quaralix.paygate.database.DAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.quaralix.paygate.database.entities.PayRequest;

@Dao
public interface PayRequestDAO {

    @Insert
    void insert(PayRequest entity);

    /**
     * Delete and update match the row by the entity's primary key id.
     */
    @Delete
    void delete(PayRequest entity);

    @Update
    void update(PayRequest entity);

    @Query("SELECT * FROM payrequest")
    List<PayRequest> getAll();

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM payrequest where id= :id")
    PayRequest getById(long id);
}
