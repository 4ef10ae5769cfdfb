/*
 * Maps IxvezoResponse objects to rows of the IxvezoResponse SQLite table through a Room database.
 * Writes go through three adapters built once in the constructor. insert, delete and update each
 * open a transaction on the shared RoomDatabase, let the matching adapter bind the object's fields
 * to its SQL, and commit only if that succeeds. Reads acquire a RoomSQLiteQuery, run it on the
 * same database, resolve each column's cursor index by name once, and copy every column of a row
 * into a new IxvezoResponse before closing the cursor and releasing the query. The 29 columns
 * appear in one fixed order in the insert SQL, the update SQL and every bind method, and that
 * shared order is what ties each placeholder to its field.
 */
package ru.quaralix.paygate.database.DAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.quaralix.paygate.database.entities.IxvezoResponse;

/**
 * Implements IxvezoResponseDAO against a RoomDatabase; the unchecked warnings this annotation
 * silences come from the raw-typed adapter fields declared below, which hold adapters
 * parameterized with IxvezoResponse.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxvezoResponseDAO_Impl implements IxvezoResponseDAO {
    // Database that every method runs against; the three adapters are constructed with it too, so
    // writes and reads go through the same database object and its transactions.
    private final RoomDatabase __db;
    // Adapter whose bind fills all 29 placeholders of the INSERT statement; it is used only by
    // insert.
    private final EntityInsertionAdapter __insertionAdapterOfIxvezoResponse;
    // Adapter that deletes by id alone; it is used only by delete.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIxvezoResponse;
    // Despite its declared type, this adapter runs only the UPDATE statement, rewriting every
    // column of the row with the same id; it is used only by update.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfIxvezoResponse;
    // Builds all three adapters up front; here they only hold their SQL text and bind logic, and
    // nothing touches the table until one of the DAO methods below runs them.
    public IxvezoResponseDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Room asks createQuery for the SQL to prepare and then calls bind with each entity before
        // executing the statement.
        this.__insertionAdapterOfIxvezoResponse = new EntityInsertionAdapter<IxvezoResponse>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was left at 0 is
                // inserted without an explicit id and the database assigns one, while any nonzero
                // id is stored as given. OR ABORT means a constraint failure, such as a duplicate
                // of a unique key, stops the statement and throws, and insert then rolls back.
                return "INSERT OR ABORT INTO `IxvezoResponse`(`id`,`dtCreate`,`RRN`,`CardPAN`,`CurrencyCode`,`CardholderName`,`TerminalID`,`CardInputMethod`,`TVR`,`TransDateTime`,`ReceiptReference`,`EcrMerchantNumber`,`AuthCode`,`ResponseText`,`TSI`,`ExpireDate`,`OperationCode`,`CID`,`CardholderAuthMethod`,`Status`,`TransactionID`,`EcrNumber`,`MerchantId`,`TerminalDateTime`,`TotalAmount`,`ResponseCode`,`CardEmvAid`,`IssuerName`,`SalesAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IxvezoResponse value) {
                // Position 1 always receives the raw id, 0 included, because the nullif in the
                // SQL, not this code, is what maps 0 to NULL.
                stmt.bindLong(1, value.id);
                // Every String field follows this pattern: null is bound as SQL NULL through
                // bindNull and anything else as text, so a stored row keeps the difference between
                // a null field and an empty string.
                if (value.dtCreate == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.dtCreate);
                }
                if (value.RRN == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.RRN);
                }
                if (value.CardPAN == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.CardPAN);
                }
                if (value.CurrencyCode == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.CurrencyCode);
                }
                if (value.CardholderName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.CardholderName);
                }
                if (value.TerminalID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.TerminalID);
                }
                // Primitive fields such as CardInputMethod cannot be null, so they are bound
                // directly with bindLong; int values widen to long with no loss.
                stmt.bindLong(8, value.CardInputMethod);
                if (value.TVR == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.TVR);
                }
                if (value.TransDateTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.TransDateTime);
                }
                if (value.ReceiptReference == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.ReceiptReference);
                }
                stmt.bindLong(12, value.EcrMerchantNumber);
                if (value.AuthCode == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.AuthCode);
                }
                if (value.ResponseText == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.ResponseText);
                }
                if (value.TSI == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.TSI);
                }
                if (value.ExpireDate == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.ExpireDate);
                }
                // OperationCode is stored exactly as held in the object; getPayTransByRRN later
                // selects rows by this column, so the number written here decides whether that
                // method can find the row.
                stmt.bindLong(17, value.OperationCode);
                if (value.CID == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.CID);
                }
                stmt.bindLong(19, value.CardholderAuthMethod);
                stmt.bindLong(20, value.Status);
                stmt.bindLong(21, value.TransactionID);
                stmt.bindLong(22, value.EcrNumber);
                if (value.MerchantId == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.MerchantId);
                }
                if (value.TerminalDateTime == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.TerminalDateTime);
                }
                // TotalAmount, and SalesAmount at position 29, are bound as long integers, so
                // amounts are stored as the same whole numbers the object holds, with no rounding.
                stmt.bindLong(25, value.TotalAmount);
                if (value.ResponseCode == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.ResponseCode);
                }
                if (value.CardEmvAid == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.CardEmvAid);
                }
                if (value.IssuerName == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.IssuerName);
                }
                // Position 29 is the last placeholder; adding a column means extending the column
                // list, the VALUES list and this bind sequence together, in the same order, and
                // likewise in the update adapter.
                stmt.bindLong(29, value.SalesAmount);
            }
        };
        // Only the id of the passed object matters for deletion; every other field is ignored.
        this.__deletionAdapterOfIxvezoResponse = new EntityDeletionOrUpdateAdapter<IxvezoResponse>(__db) {
            @Override
            public String createQuery() {
                // An id that no row has matches nothing, so the statement changes nothing and
                // raises no error.
                return "DELETE FROM `IxvezoResponse` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IxvezoResponse value) {
                // Here an id of 0 is bound as 0, not NULL, so it deletes only a row whose stored
                // id really is 0.
                stmt.bindLong(1, value.id);
            }
        };
        // Finds the row by id and overwrites all 29 columns, so any field left null or 0 in the
        // object replaces whatever was stored in that column.
        this.__updateAdapterOfIxvezoResponse = new EntityDeletionOrUpdateAdapter<IxvezoResponse>(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's column order, with a 30th placeholder for the
                // WHERE clause; if no row has this id nothing is changed and no row is created,
                // and a constraint failure throws because of OR ABORT.
                return "UPDATE OR ABORT `IxvezoResponse` SET `id` = ?,`dtCreate` = ?,`RRN` = ?,`CardPAN` = ?,`CurrencyCode` = ?,`CardholderName` = ?,`TerminalID` = ?,`CardInputMethod` = ?,`TVR` = ?,`TransDateTime` = ?,`ReceiptReference` = ?,`EcrMerchantNumber` = ?,`AuthCode` = ?,`ResponseText` = ?,`TSI` = ?,`ExpireDate` = ?,`OperationCode` = ?,`CID` = ?,`CardholderAuthMethod` = ?,`Status` = ?,`TransactionID` = ?,`EcrNumber` = ?,`MerchantId` = ?,`TerminalDateTime` = ?,`TotalAmount` = ?,`ResponseCode` = ?,`CardEmvAid` = ?,`IssuerName` = ?,`SalesAmount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IxvezoResponse value) {
                // Positions 1 to 29 mirror the insert bind exactly, except that id is bound as a
                // plain value with no nullif mapping, so an id of 0 stays 0.
                stmt.bindLong(1, value.id);
                if (value.dtCreate == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.dtCreate);
                }
                if (value.RRN == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.RRN);
                }
                if (value.CardPAN == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.CardPAN);
                }
                if (value.CurrencyCode == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.CurrencyCode);
                }
                if (value.CardholderName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.CardholderName);
                }
                if (value.TerminalID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.TerminalID);
                }
                stmt.bindLong(8, value.CardInputMethod);
                if (value.TVR == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.TVR);
                }
                if (value.TransDateTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.TransDateTime);
                }
                if (value.ReceiptReference == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.ReceiptReference);
                }
                stmt.bindLong(12, value.EcrMerchantNumber);
                if (value.AuthCode == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.AuthCode);
                }
                if (value.ResponseText == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.ResponseText);
                }
                if (value.TSI == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.TSI);
                }
                if (value.ExpireDate == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.ExpireDate);
                }
                stmt.bindLong(17, value.OperationCode);
                if (value.CID == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.CID);
                }
                stmt.bindLong(19, value.CardholderAuthMethod);
                stmt.bindLong(20, value.Status);
                stmt.bindLong(21, value.TransactionID);
                stmt.bindLong(22, value.EcrNumber);
                if (value.MerchantId == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.MerchantId);
                }
                if (value.TerminalDateTime == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.TerminalDateTime);
                }
                stmt.bindLong(25, value.TotalAmount);
                if (value.ResponseCode == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.ResponseCode);
                }
                if (value.CardEmvAid == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.CardEmvAid);
                }
                if (value.IssuerName == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.IssuerName);
                }
                stmt.bindLong(29, value.SalesAmount);
                // The WHERE id comes from the same field as the SET id, so the matched row keeps
                // its id; an update cannot move a row to a different id.
                stmt.bindLong(30, value.id);
            }
        };
    }

    // Inserts one row inside its own transaction; the id the database assigns is neither returned
    // nor written back, so action.id keeps whatever value it had, 0 included.
    @Override
    public void insert(IxvezoResponse action) {
        // The transaction wraps the single statement so that a failure leaves nothing committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfIxvezoResponse.insert(action);
            // Reached only if the adapter returned normally; without this mark, endTransaction
            // rolls the work back instead of committing.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike, so the transaction is always ended; an
            // exception from the adapter still propagates to the caller after the rollback.
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals action.id in its own transaction; the adapter's count of
    // deleted rows is dropped, so the caller cannot tell whether such a row existed.
    @Override
    public void delete(IxvezoResponse action) {
        __db.beginTransaction();
        try {
            // handle binds the id and executes the DELETE; the commit-or-roll-back pattern around
            // it is the same as in insert.
            __deletionAdapterOfIxvezoResponse.handle(action);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the stored row with the same id in its own transaction; as with delete, the
    // affected-row count is not passed back, so updating an absent id quietly does nothing.
    @Override
    public void update(IxvezoResponse action) {
        __db.beginTransaction();
        try {
            // setTransactionSuccessful on the next line runs only if this call returns normally,
            // so a failed update commits nothing.
            __updateAdapterOfIxvezoResponse.handle(action);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every row as a new list of new objects, in whatever order SQLite yields them since
    // the query has no ORDER BY; an empty table gives an empty list, never null.
    @Override
    public List<IxvezoResponse> getAll() {
        // The lowercase table name still matches IxvezoResponse, because SQLite table names are
        // case-insensitive.
        final String _sql = "SELECT * FROM ixvezoresponse";
        // The query has no arguments, so it is acquired with zero bind slots; acquire can hand
        // back a pooled instance, which is why release in the finally block follows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs here; the work after it sits in try so that the cursor is closed and the
        // query released on every exit.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name once, before the loop, and reused for each row;
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // schema mismatch surfaces before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
            final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
            final int _cursorIndexOfCardPAN = _cursor.getColumnIndexOrThrow("CardPAN");
            final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
            final int _cursorIndexOfCardholderName = _cursor.getColumnIndexOrThrow("CardholderName");
            final int _cursorIndexOfTerminalID = _cursor.getColumnIndexOrThrow("TerminalID");
            final int _cursorIndexOfCardInputMethod = _cursor.getColumnIndexOrThrow("CardInputMethod");
            final int _cursorIndexOfTVR = _cursor.getColumnIndexOrThrow("TVR");
            final int _cursorIndexOfTransDateTime = _cursor.getColumnIndexOrThrow("TransDateTime");
            final int _cursorIndexOfReceiptReference = _cursor.getColumnIndexOrThrow("ReceiptReference");
            final int _cursorIndexOfEcrMerchantNumber = _cursor.getColumnIndexOrThrow("EcrMerchantNumber");
            final int _cursorIndexOfAuthCode = _cursor.getColumnIndexOrThrow("AuthCode");
            final int _cursorIndexOfResponseText = _cursor.getColumnIndexOrThrow("ResponseText");
            final int _cursorIndexOfTSI = _cursor.getColumnIndexOrThrow("TSI");
            final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("ExpireDate");
            final int _cursorIndexOfOperationCode = _cursor.getColumnIndexOrThrow("OperationCode");
            final int _cursorIndexOfCID = _cursor.getColumnIndexOrThrow("CID");
            final int _cursorIndexOfCardholderAuthMethod = _cursor.getColumnIndexOrThrow("CardholderAuthMethod");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("TransactionID");
            final int _cursorIndexOfEcrNumber = _cursor.getColumnIndexOrThrow("EcrNumber");
            final int _cursorIndexOfMerchantId = _cursor.getColumnIndexOrThrow("MerchantId");
            final int _cursorIndexOfTerminalDateTime = _cursor.getColumnIndexOrThrow("TerminalDateTime");
            final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("TotalAmount");
            final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("ResponseCode");
            final int _cursorIndexOfCardEmvAid = _cursor.getColumnIndexOrThrow("CardEmvAid");
            final int _cursorIndexOfIssuerName = _cursor.getColumnIndexOrThrow("IssuerName");
            final int _cursorIndexOfSalesAmount = _cursor.getColumnIndexOrThrow("SalesAmount");
            // Sized to the row count up front so the list does not have to grow while rows are
            // added.
            final List<IxvezoResponse> _result = new ArrayList<IxvezoResponse>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row exactly once and
            // does not run at all for an empty result.
            while(_cursor.moveToNext()) {
                final IxvezoResponse _item;
                _item = new IxvezoResponse();
                // Each column goes to the field of the same name; String columns use getString,
                // which yields null for SQL NULL, while numeric fields use getInt or getLong as
                // written below.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
                _item.RRN = _cursor.getString(_cursorIndexOfRRN);
                _item.CardPAN = _cursor.getString(_cursorIndexOfCardPAN);
                _item.CurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _item.CardholderName = _cursor.getString(_cursorIndexOfCardholderName);
                _item.TerminalID = _cursor.getString(_cursorIndexOfTerminalID);
                // CardInputMethod, EcrMerchantNumber, OperationCode, CardholderAuthMethod, Status
                // and EcrNumber are read with getInt, while id, TransactionID, TotalAmount and
                // SalesAmount use getLong; changing a field's Java type means changing its getter
                // here and in both single-row readers.
                _item.CardInputMethod = _cursor.getInt(_cursorIndexOfCardInputMethod);
                _item.TVR = _cursor.getString(_cursorIndexOfTVR);
                _item.TransDateTime = _cursor.getString(_cursorIndexOfTransDateTime);
                _item.ReceiptReference = _cursor.getString(_cursorIndexOfReceiptReference);
                _item.EcrMerchantNumber = _cursor.getInt(_cursorIndexOfEcrMerchantNumber);
                _item.AuthCode = _cursor.getString(_cursorIndexOfAuthCode);
                _item.ResponseText = _cursor.getString(_cursorIndexOfResponseText);
                _item.TSI = _cursor.getString(_cursorIndexOfTSI);
                _item.ExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
                _item.OperationCode = _cursor.getInt(_cursorIndexOfOperationCode);
                _item.CID = _cursor.getString(_cursorIndexOfCID);
                _item.CardholderAuthMethod = _cursor.getInt(_cursorIndexOfCardholderAuthMethod);
                _item.Status = _cursor.getInt(_cursorIndexOfStatus);
                _item.TransactionID = _cursor.getLong(_cursorIndexOfTransactionID);
                _item.EcrNumber = _cursor.getInt(_cursorIndexOfEcrNumber);
                _item.MerchantId = _cursor.getString(_cursorIndexOfMerchantId);
                _item.TerminalDateTime = _cursor.getString(_cursorIndexOfTerminalDateTime);
                _item.TotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
                _item.ResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
                _item.CardEmvAid = _cursor.getString(_cursorIndexOfCardEmvAid);
                _item.IssuerName = _cursor.getString(_cursorIndexOfIssuerName);
                _item.SalesAmount = _cursor.getLong(_cursorIndexOfSalesAmount);
                _result.add(_item);
            }
            // The finally block still closes the cursor before the caller receives the list, which
            // is fine because every item was already copied out into plain objects.
            return _result;
        } finally {
            // Frees the cursor on normal return and on any exception from the index lookups or the
            // reads.
            _cursor.close();
            // Gives the query object back to Room's pool; it must not be used after this.
            _statement.release();
        }
    }

    // Looks up one row by id and returns it as a new object, or null when no row has that id.
    @Override
    public IxvezoResponse getById(long ActionId) {
        final String _sql = "SELECT * FROM ixvezoresponse where id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id goes into the single slot acquired above as a bound parameter, not spliced into
        // the SQL text.
        _statement.bindLong(_argIndex, ActionId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
            final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
            final int _cursorIndexOfCardPAN = _cursor.getColumnIndexOrThrow("CardPAN");
            final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
            final int _cursorIndexOfCardholderName = _cursor.getColumnIndexOrThrow("CardholderName");
            final int _cursorIndexOfTerminalID = _cursor.getColumnIndexOrThrow("TerminalID");
            final int _cursorIndexOfCardInputMethod = _cursor.getColumnIndexOrThrow("CardInputMethod");
            final int _cursorIndexOfTVR = _cursor.getColumnIndexOrThrow("TVR");
            final int _cursorIndexOfTransDateTime = _cursor.getColumnIndexOrThrow("TransDateTime");
            final int _cursorIndexOfReceiptReference = _cursor.getColumnIndexOrThrow("ReceiptReference");
            final int _cursorIndexOfEcrMerchantNumber = _cursor.getColumnIndexOrThrow("EcrMerchantNumber");
            final int _cursorIndexOfAuthCode = _cursor.getColumnIndexOrThrow("AuthCode");
            final int _cursorIndexOfResponseText = _cursor.getColumnIndexOrThrow("ResponseText");
            final int _cursorIndexOfTSI = _cursor.getColumnIndexOrThrow("TSI");
            final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("ExpireDate");
            final int _cursorIndexOfOperationCode = _cursor.getColumnIndexOrThrow("OperationCode");
            final int _cursorIndexOfCID = _cursor.getColumnIndexOrThrow("CID");
            final int _cursorIndexOfCardholderAuthMethod = _cursor.getColumnIndexOrThrow("CardholderAuthMethod");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("TransactionID");
            final int _cursorIndexOfEcrNumber = _cursor.getColumnIndexOrThrow("EcrNumber");
            final int _cursorIndexOfMerchantId = _cursor.getColumnIndexOrThrow("MerchantId");
            final int _cursorIndexOfTerminalDateTime = _cursor.getColumnIndexOrThrow("TerminalDateTime");
            final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("TotalAmount");
            final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("ResponseCode");
            final int _cursorIndexOfCardEmvAid = _cursor.getColumnIndexOrThrow("CardEmvAid");
            final int _cursorIndexOfIssuerName = _cursor.getColumnIndexOrThrow("IssuerName");
            final int _cursorIndexOfSalesAmount = _cursor.getColumnIndexOrThrow("SalesAmount");
            final IxvezoResponse _result;
            // moveToFirst is false for an empty result, which selects the null branch; if several
            // rows matched, only the first is read and the others are ignored.
            if(_cursor.moveToFirst()) {
                _result = new IxvezoResponse();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
                _result.RRN = _cursor.getString(_cursorIndexOfRRN);
                _result.CardPAN = _cursor.getString(_cursorIndexOfCardPAN);
                _result.CurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _result.CardholderName = _cursor.getString(_cursorIndexOfCardholderName);
                _result.TerminalID = _cursor.getString(_cursorIndexOfTerminalID);
                _result.CardInputMethod = _cursor.getInt(_cursorIndexOfCardInputMethod);
                _result.TVR = _cursor.getString(_cursorIndexOfTVR);
                _result.TransDateTime = _cursor.getString(_cursorIndexOfTransDateTime);
                _result.ReceiptReference = _cursor.getString(_cursorIndexOfReceiptReference);
                _result.EcrMerchantNumber = _cursor.getInt(_cursorIndexOfEcrMerchantNumber);
                _result.AuthCode = _cursor.getString(_cursorIndexOfAuthCode);
                _result.ResponseText = _cursor.getString(_cursorIndexOfResponseText);
                _result.TSI = _cursor.getString(_cursorIndexOfTSI);
                _result.ExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
                _result.OperationCode = _cursor.getInt(_cursorIndexOfOperationCode);
                _result.CID = _cursor.getString(_cursorIndexOfCID);
                _result.CardholderAuthMethod = _cursor.getInt(_cursorIndexOfCardholderAuthMethod);
                _result.Status = _cursor.getInt(_cursorIndexOfStatus);
                _result.TransactionID = _cursor.getLong(_cursorIndexOfTransactionID);
                _result.EcrNumber = _cursor.getInt(_cursorIndexOfEcrNumber);
                _result.MerchantId = _cursor.getString(_cursorIndexOfMerchantId);
                _result.TerminalDateTime = _cursor.getString(_cursorIndexOfTerminalDateTime);
                _result.TotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
                _result.ResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
                _result.CardEmvAid = _cursor.getString(_cursorIndexOfCardEmvAid);
                _result.IssuerName = _cursor.getString(_cursorIndexOfIssuerName);
                _result.SalesAmount = _cursor.getLong(_cursorIndexOfSalesAmount);
            } else {
                // An unknown id reaches the caller as null, not as an exception, so callers have
                // to check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose OperationCode is 1 and whose RRN equals the argument, or null
    // when none does; the lower-case column names in the SQL still match, since SQLite compares
    // column names without regard to case.
    @Override
    public IxvezoResponse getPayTransByRRN(String RRN) {
        // The 1 is part of the SQL text, not a bound argument, so only RRN varies per call. For
        // example, with rows (OperationCode 1, RRN "A") and (OperationCode 2, RRN "A") stored,
        // getPayTransByRRN("A") returns the first; with only the second stored it returns null.
        final String _sql = "SELECT * FROM ixvezoresponse where operationcode=1 and RRN = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null RRN is bound as SQL NULL, and since RRN = NULL is never true in SQL, a null
        // argument always yields null, even when rows with a null RRN exist.
        if (RRN == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, RRN);
        }
        // Like the other readers, this runs outside any transaction and closes the cursor and
        // releases the query in the finally block below.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
            final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
            final int _cursorIndexOfCardPAN = _cursor.getColumnIndexOrThrow("CardPAN");
            final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
            final int _cursorIndexOfCardholderName = _cursor.getColumnIndexOrThrow("CardholderName");
            final int _cursorIndexOfTerminalID = _cursor.getColumnIndexOrThrow("TerminalID");
            final int _cursorIndexOfCardInputMethod = _cursor.getColumnIndexOrThrow("CardInputMethod");
            final int _cursorIndexOfTVR = _cursor.getColumnIndexOrThrow("TVR");
            final int _cursorIndexOfTransDateTime = _cursor.getColumnIndexOrThrow("TransDateTime");
            final int _cursorIndexOfReceiptReference = _cursor.getColumnIndexOrThrow("ReceiptReference");
            final int _cursorIndexOfEcrMerchantNumber = _cursor.getColumnIndexOrThrow("EcrMerchantNumber");
            final int _cursorIndexOfAuthCode = _cursor.getColumnIndexOrThrow("AuthCode");
            final int _cursorIndexOfResponseText = _cursor.getColumnIndexOrThrow("ResponseText");
            final int _cursorIndexOfTSI = _cursor.getColumnIndexOrThrow("TSI");
            final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("ExpireDate");
            final int _cursorIndexOfOperationCode = _cursor.getColumnIndexOrThrow("OperationCode");
            final int _cursorIndexOfCID = _cursor.getColumnIndexOrThrow("CID");
            final int _cursorIndexOfCardholderAuthMethod = _cursor.getColumnIndexOrThrow("CardholderAuthMethod");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("TransactionID");
            final int _cursorIndexOfEcrNumber = _cursor.getColumnIndexOrThrow("EcrNumber");
            final int _cursorIndexOfMerchantId = _cursor.getColumnIndexOrThrow("MerchantId");
            final int _cursorIndexOfTerminalDateTime = _cursor.getColumnIndexOrThrow("TerminalDateTime");
            final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("TotalAmount");
            final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("ResponseCode");
            final int _cursorIndexOfCardEmvAid = _cursor.getColumnIndexOrThrow("CardEmvAid");
            final int _cursorIndexOfIssuerName = _cursor.getColumnIndexOrThrow("IssuerName");
            final int _cursorIndexOfSalesAmount = _cursor.getColumnIndexOrThrow("SalesAmount");
            final IxvezoResponse _result;
            // With no ORDER BY, when several rows share this RRN and OperationCode, the one
            // returned is whichever SQLite yields first.
            if(_cursor.moveToFirst()) {
                _result = new IxvezoResponse();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
                _result.RRN = _cursor.getString(_cursorIndexOfRRN);
                _result.CardPAN = _cursor.getString(_cursorIndexOfCardPAN);
                _result.CurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _result.CardholderName = _cursor.getString(_cursorIndexOfCardholderName);
                _result.TerminalID = _cursor.getString(_cursorIndexOfTerminalID);
                _result.CardInputMethod = _cursor.getInt(_cursorIndexOfCardInputMethod);
                _result.TVR = _cursor.getString(_cursorIndexOfTVR);
                _result.TransDateTime = _cursor.getString(_cursorIndexOfTransDateTime);
                _result.ReceiptReference = _cursor.getString(_cursorIndexOfReceiptReference);
                _result.EcrMerchantNumber = _cursor.getInt(_cursorIndexOfEcrMerchantNumber);
                _result.AuthCode = _cursor.getString(_cursorIndexOfAuthCode);
                _result.ResponseText = _cursor.getString(_cursorIndexOfResponseText);
                _result.TSI = _cursor.getString(_cursorIndexOfTSI);
                _result.ExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
                _result.OperationCode = _cursor.getInt(_cursorIndexOfOperationCode);
                _result.CID = _cursor.getString(_cursorIndexOfCID);
                _result.CardholderAuthMethod = _cursor.getInt(_cursorIndexOfCardholderAuthMethod);
                _result.Status = _cursor.getInt(_cursorIndexOfStatus);
                _result.TransactionID = _cursor.getLong(_cursorIndexOfTransactionID);
                _result.EcrNumber = _cursor.getInt(_cursorIndexOfEcrNumber);
                _result.MerchantId = _cursor.getString(_cursorIndexOfMerchantId);
                _result.TerminalDateTime = _cursor.getString(_cursorIndexOfTerminalDateTime);
                _result.TotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
                _result.ResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
                _result.CardEmvAid = _cursor.getString(_cursorIndexOfCardEmvAid);
                _result.IssuerName = _cursor.getString(_cursorIndexOfIssuerName);
                _result.SalesAmount = _cursor.getLong(_cursorIndexOfSalesAmount);
            } else {
                // No match gives null rather than an exception, the same contract as getById.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
