/*
 * Room DAO for stored transaction answers: insert, update, delete, list all and look up by id.
 */
package ru.quaralix.paygate.database.DAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.quaralix.paygate.database.entities.TransactionAnswer;

@Dao
public interface TransactionAnswerDAO {

    @Insert
    void insert(TransactionAnswer entity);

    @Delete
    void delete(TransactionAnswer entity);

    /**
     * Update and delete find the row by primary key, so the object must carry the id of a stored
     * row.
     */
    @Update
    void update(TransactionAnswer entity);

    @Query("SELECT * FROM transactionanswer")
    List<TransactionAnswer> getAll();

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM transactionanswer where id= :id")
    TransactionAnswer getById(long id);
}
