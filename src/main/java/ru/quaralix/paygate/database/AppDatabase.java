/*
 * Declares the Room database over five entity tables and gives one DAO per table. Room generates
 * the bodies of the abstract getters below.
 */
package ru.quaralix.paygate.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ru.quaralix.paygate.database.DAO.IxvezoRequestDAO;
import ru.quaralix.paygate.database.DAO.IxvezoResponseDAO;
import ru.quaralix.paygate.database.DAO.MerchantUsingDAO;
import ru.quaralix.paygate.database.DAO.PayRequestDAO;
import ru.quaralix.paygate.database.DAO.TransactionAnswerDAO;
import ru.quaralix.paygate.database.entities.IxvezoRequest;
import ru.quaralix.paygate.database.entities.IxvezoResponse;
import ru.quaralix.paygate.database.entities.MerchantUsingRequest;
import ru.quaralix.paygate.database.entities.PayRequest;
import ru.quaralix.paygate.database.entities.TransactionAnswer;

/**
 * The app's Room database (schema version 8). Room.databaseBuilder finds the given
 * AppDatabase_Impl by name.
 */
@Database(entities = {PayRequest.class, IxvezoResponse.class, IxvezoRequest.class,
        TransactionAnswer.class, MerchantUsingRequest.class}, version = 8, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // DAO for received payment requests, each with its amount in kopecks and the card back end
    // chosen at that time.
    public abstract PayRequestDAO payRequestDAO();

    // DAO for IxvezoResponse rows.
    public abstract IxvezoResponseDAO ixvezoResponseDAO();

    // DAO for the requests sent to the card terminal.
    public abstract IxvezoRequestDAO ixvezoRequestDAO();

    // DAO for TransactionAnswer rows.
    public abstract TransactionAnswerDAO transactionAnswerDAO();

    // DAO for the merchant ids used by operations since the last settlement.
    public abstract MerchantUsingDAO merchantUsingDAO();
}
