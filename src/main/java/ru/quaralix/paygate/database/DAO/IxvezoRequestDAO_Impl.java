/*
 * Stores, changes and reads IxvezoRequest rows through Room, and every operation goes through the
 * one RoomDatabase passed to the constructor. The constructor builds three statement adapters:
 * insert, delete by id and update by id. Each adapter pairs an SQL string from createQuery with a
 * bind method that copies the object's fields into the numbered placeholders. The public write
 * methods hand the object to the matching adapter. getAll and getById run a SELECT and copy each
 * row into a new IxvezoRequest column by column. The bind order must follow the column list in
 * each SQL string.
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

import ru.quaralix.paygate.database.entities.IxvezoRequest;

/**
 * Maps IxvezoRequest objects to the IxvezoRequest table. Every write runs in its own transaction
 * on __db. Every read closes its cursor and returns its query to the pool, even when an exception
 * is thrown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxvezoRequestDAO_Impl implements IxvezoRequestDAO {
  // Database that owns every statement and query here; transactions for the writes begin and end
  // on it.
  private final RoomDatabase __db;

  // Prepared INSERT adapter, created once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter __insertionAdapterOfIxvezoRequest;

  // Prepared DELETE adapter; it only needs the id of the object.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIxvezoRequest;

  // Prepared UPDATE adapter; it binds every column plus the id used in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIxvezoRequest;

  // All three adapters are built here before any method runs, so the DAO must be constructed with
  // a live database.
  public IxvezoRequestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIxvezoRequest = new EntityInsertionAdapter<IxvezoRequest>(__db) {
      @Override
      public String createQuery() {
        // With nullif(?, 0), an id of 0 is stored as NULL, so the database is left to choose the
        // key, while any non-zero id is written as given. OR ABORT makes a constraint conflict,
        // such as an id that already exists, abort the statement and surface as an exception.
        return "INSERT OR ABORT INTO `IxvezoRequest`(`id`,`dtCreate`,`EcrNumber`,`EcrMerchantNumber`,`OperationCode`,`Amount`,`PartialAmount`,`TipsAmount`,`CashbackAmount`,`CurrencyCode`,`RRN`,`AuthCode`,`ReceiptReference`,`TransactionID`,`CardDataEnc`,`OpenTags`,`EncTags`,`ProviderCode`,`AdditionalInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IxvezoRequest value) {
        // Placeholder numbers follow the column list in the SQL: id is 1, dtCreate 2 and so on up
        // to AdditionalInfo 19. Adding a column means shifting every later index.
        stmt.bindLong(1, value.id);
        // bindString does not take null, so each nullable string field is routed to bindNull and
        // stored as SQL NULL.
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        // Numeric fields are bound unconditionally, so they are never NULL in the table; int
        // fields widen to long for bindLong.
        stmt.bindLong(3, value.EcrNumber);
        stmt.bindLong(4, value.EcrMerchantNumber);
        stmt.bindLong(5, value.OperationCode);
        // The four amount fields are bound here and read back with getLong, which keeps their full
        // 64-bit range.
        stmt.bindLong(6, value.Amount);
        stmt.bindLong(7, value.PartialAmount);
        stmt.bindLong(8, value.TipsAmount);
        stmt.bindLong(9, value.CashbackAmount);
        stmt.bindLong(10, value.CurrencyCode);
        if (value.RRN == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.RRN);
        }
        if (value.AuthCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.AuthCode);
        }
        if (value.ReceiptReference == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ReceiptReference);
        }
        if (value.TransactionID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.TransactionID);
        }
        if (value.CardDataEnc == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CardDataEnc);
        }
        if (value.OpenTags == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.OpenTags);
        }
        if (value.EncTags == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.EncTags);
        }
        if (value.ProviderCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.ProviderCode);
        }
        if (value.AdditionalInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.AdditionalInfo);
        }
      }
    };
    this.__deletionAdapterOfIxvezoRequest = new EntityDeletionOrUpdateAdapter<IxvezoRequest>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. If no row has that id, nothing is deleted and no error
        // is raised.
        return "DELETE FROM `IxvezoRequest` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IxvezoRequest value) {
        // The other fields of the object are ignored, so a stale object still deletes the row with
        // the same id.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfIxvezoRequest = new EntityDeletionOrUpdateAdapter<IxvezoRequest>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including id, which is set to the same value it is matched
        // on, so the key never changes through update.
        return "UPDATE OR ABORT `IxvezoRequest` SET `id` = ?,`dtCreate` = ?,`EcrNumber` = ?,`EcrMerchantNumber` = ?,`OperationCode` = ?,`Amount` = ?,`PartialAmount` = ?,`TipsAmount` = ?,`CashbackAmount` = ?,`CurrencyCode` = ?,`RRN` = ?,`AuthCode` = ?,`ReceiptReference` = ?,`TransactionID` = ?,`CardDataEnc` = ?,`OpenTags` = ?,`EncTags` = ?,`ProviderCode` = ?,`AdditionalInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IxvezoRequest value) {
        // Placeholders 1 to 19 mirror the insert binding exactly; only placeholder 20 is extra.
        stmt.bindLong(1, value.id);
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.EcrNumber);
        stmt.bindLong(4, value.EcrMerchantNumber);
        stmt.bindLong(5, value.OperationCode);
        stmt.bindLong(6, value.Amount);
        stmt.bindLong(7, value.PartialAmount);
        stmt.bindLong(8, value.TipsAmount);
        stmt.bindLong(9, value.CashbackAmount);
        stmt.bindLong(10, value.CurrencyCode);
        if (value.RRN == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.RRN);
        }
        if (value.AuthCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.AuthCode);
        }
        if (value.ReceiptReference == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.ReceiptReference);
        }
        if (value.TransactionID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.TransactionID);
        }
        if (value.CardDataEnc == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CardDataEnc);
        }
        if (value.OpenTags == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.OpenTags);
        }
        if (value.EncTags == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.EncTags);
        }
        if (value.ProviderCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.ProviderCode);
        }
        if (value.AdditionalInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.AdditionalInfo);
        }
        // Placeholder 20 feeds WHERE id = ?, so the row is found by the object's current id. For
        // example, an object with id 7 rewrites row 7 and leaves all other rows alone.
        stmt.bindLong(20, value.id);
      }
    };
  }

  @Override
  public void insert(final IxvezoRequest obj) {
    // setTransactionSuccessful runs only if the insert returned normally. If it throws,
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      // The generated row id is not written back, so an object inserted with id 0 still holds 0
      // afterwards and must be reloaded to learn its key.
      __insertionAdapterOfIxvezoRequest.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IxvezoRequest obj) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed; that count is dropped, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfIxvezoRequest.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IxvezoRequest obj) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row updates zero rows silently rather than failing.
      __updateAdapterOfIxvezoRequest.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IxvezoRequest> getAll() {
    // SQLite table names are case-insensitive, so ixvezorequest names the same table as
    // `IxvezoRequest` in the write queries.
    final String _sql = "SELECT * FROM ixvezorequest";
    // The second argument 0 says the query has no bind arguments; the pooled query object is
    // handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once, before the loop; a column missing from the result
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfEcrNumber = _cursor.getColumnIndexOrThrow("EcrNumber");
      final int _cursorIndexOfEcrMerchantNumber = _cursor.getColumnIndexOrThrow("EcrMerchantNumber");
      final int _cursorIndexOfOperationCode = _cursor.getColumnIndexOrThrow("OperationCode");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("Amount");
      final int _cursorIndexOfPartialAmount = _cursor.getColumnIndexOrThrow("PartialAmount");
      final int _cursorIndexOfTipsAmount = _cursor.getColumnIndexOrThrow("TipsAmount");
      final int _cursorIndexOfCashbackAmount = _cursor.getColumnIndexOrThrow("CashbackAmount");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
      final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
      final int _cursorIndexOfAuthCode = _cursor.getColumnIndexOrThrow("AuthCode");
      final int _cursorIndexOfReceiptReference = _cursor.getColumnIndexOrThrow("ReceiptReference");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("TransactionID");
      final int _cursorIndexOfCardDataEnc = _cursor.getColumnIndexOrThrow("CardDataEnc");
      final int _cursorIndexOfOpenTags = _cursor.getColumnIndexOrThrow("OpenTags");
      final int _cursorIndexOfEncTags = _cursor.getColumnIndexOrThrow("EncTags");
      final int _cursorIndexOfProviderCode = _cursor.getColumnIndexOrThrow("ProviderCode");
      final int _cursorIndexOfAdditionalInfo = _cursor.getColumnIndexOrThrow("AdditionalInfo");
      // getCount sizes the list up front so it does not grow while rows are copied.
      final List<IxvezoRequest> _result = new ArrayList<IxvezoRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IxvezoRequest _item;
        _item = new IxvezoRequest();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString yields null for a NULL column, which mirrors the bindNull calls on the write
        // side.
        _item.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        // Numeric columns are read with getInt or getLong, and those are never bound as NULL on
        // write.
        _item.EcrNumber = _cursor.getInt(_cursorIndexOfEcrNumber);
        _item.EcrMerchantNumber = _cursor.getInt(_cursorIndexOfEcrMerchantNumber);
        _item.OperationCode = _cursor.getInt(_cursorIndexOfOperationCode);
        _item.Amount = _cursor.getLong(_cursorIndexOfAmount);
        _item.PartialAmount = _cursor.getLong(_cursorIndexOfPartialAmount);
        _item.TipsAmount = _cursor.getLong(_cursorIndexOfTipsAmount);
        _item.CashbackAmount = _cursor.getLong(_cursorIndexOfCashbackAmount);
        _item.CurrencyCode = _cursor.getInt(_cursorIndexOfCurrencyCode);
        _item.RRN = _cursor.getString(_cursorIndexOfRRN);
        _item.AuthCode = _cursor.getString(_cursorIndexOfAuthCode);
        _item.ReceiptReference = _cursor.getString(_cursorIndexOfReceiptReference);
        _item.TransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _item.CardDataEnc = _cursor.getString(_cursorIndexOfCardDataEnc);
        _item.OpenTags = _cursor.getString(_cursorIndexOfOpenTags);
        _item.EncTags = _cursor.getString(_cursorIndexOfEncTags);
        _item.ProviderCode = _cursor.getString(_cursorIndexOfProviderCode);
        _item.AdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
        // Each row gets its own new object, so editing one element of the result does not affect
        // the others.
        _result.add(_item);
      }
      // With an empty table the loop never runs and an empty list is returned, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IxvezoRequest getById(final long id) {
    // The same column mapping as getAll is used, restricted to the row whose id equals the
    // argument.
    final String _sql = "SELECT * FROM ixvezorequest where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 takes the long id directly, so ids beyond the int range can be looked up.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfEcrNumber = _cursor.getColumnIndexOrThrow("EcrNumber");
      final int _cursorIndexOfEcrMerchantNumber = _cursor.getColumnIndexOrThrow("EcrMerchantNumber");
      final int _cursorIndexOfOperationCode = _cursor.getColumnIndexOrThrow("OperationCode");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("Amount");
      final int _cursorIndexOfPartialAmount = _cursor.getColumnIndexOrThrow("PartialAmount");
      final int _cursorIndexOfTipsAmount = _cursor.getColumnIndexOrThrow("TipsAmount");
      final int _cursorIndexOfCashbackAmount = _cursor.getColumnIndexOrThrow("CashbackAmount");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
      final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
      final int _cursorIndexOfAuthCode = _cursor.getColumnIndexOrThrow("AuthCode");
      final int _cursorIndexOfReceiptReference = _cursor.getColumnIndexOrThrow("ReceiptReference");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("TransactionID");
      final int _cursorIndexOfCardDataEnc = _cursor.getColumnIndexOrThrow("CardDataEnc");
      final int _cursorIndexOfOpenTags = _cursor.getColumnIndexOrThrow("OpenTags");
      final int _cursorIndexOfEncTags = _cursor.getColumnIndexOrThrow("EncTags");
      final int _cursorIndexOfProviderCode = _cursor.getColumnIndexOrThrow("ProviderCode");
      final int _cursorIndexOfAdditionalInfo = _cursor.getColumnIndexOrThrow("AdditionalInfo");
      final IxvezoRequest _result;
      // Only the first row is read; since id is the match key, at most one row is expected.
      if(_cursor.moveToFirst()) {
        _result = new IxvezoRequest();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _result.EcrNumber = _cursor.getInt(_cursorIndexOfEcrNumber);
        _result.EcrMerchantNumber = _cursor.getInt(_cursorIndexOfEcrMerchantNumber);
        _result.OperationCode = _cursor.getInt(_cursorIndexOfOperationCode);
        _result.Amount = _cursor.getLong(_cursorIndexOfAmount);
        _result.PartialAmount = _cursor.getLong(_cursorIndexOfPartialAmount);
        _result.TipsAmount = _cursor.getLong(_cursorIndexOfTipsAmount);
        _result.CashbackAmount = _cursor.getLong(_cursorIndexOfCashbackAmount);
        _result.CurrencyCode = _cursor.getInt(_cursorIndexOfCurrencyCode);
        _result.RRN = _cursor.getString(_cursorIndexOfRRN);
        _result.AuthCode = _cursor.getString(_cursorIndexOfAuthCode);
        _result.ReceiptReference = _cursor.getString(_cursorIndexOfReceiptReference);
        _result.TransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _result.CardDataEnc = _cursor.getString(_cursorIndexOfCardDataEnc);
        _result.OpenTags = _cursor.getString(_cursorIndexOfOpenTags);
        _result.EncTags = _cursor.getString(_cursorIndexOfEncTags);
        _result.ProviderCode = _cursor.getString(_cursorIndexOfProviderCode);
        _result.AdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
      } else {
        // With no matching id the method returns null, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
