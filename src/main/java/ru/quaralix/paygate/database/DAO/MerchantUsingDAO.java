/*
 * Room DAO over the merchant ids recorded by operations. deleteAll empties the table, and getAll
 * gives each stored merchant id once.
 */
package ru.quaralix.paygate.database.DAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.quaralix.paygate.database.entities.MerchantUsingRequest;

@Dao
public interface MerchantUsingDAO {

    /**
     * A merchant used twice gets two rows; getAll collapses them with distinct.
     */
    @Insert
    void insert(MerchantUsingRequest obj);

    @Delete
    void delete(MerchantUsingRequest obj);

    @Update
    void update(MerchantUsingRequest obj);

    /**
     * Removes every row in one statement.
     */
    @Query("delete FROM merchantusingrequest")
    void deleteAll();

    /** The distinct merchant ids stored. */
    @Query("SELECT distinct merchantid FROM merchantusingrequest")
    List<Integer> getAll();

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM merchantusingrequest where id= :id")
    MerchantUsingRequest getById(long id);
}
