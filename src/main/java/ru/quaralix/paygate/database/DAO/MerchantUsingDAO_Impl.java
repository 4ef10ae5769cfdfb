/*
 * Keeps MerchantUsingRequest rows in Room: single-row insert, delete and update go through
 * prepared adapters, and deleteAll empties the table through a shared statement. getAll returns
 * the distinct merchant ids found in the table rather than whole rows. getById rebuilds one row or
 * returns null. All statements and queries run on the one RoomDatabase given to the constructor.
 */
package ru.quaralix.paygate.database.DAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.quaralix.paygate.database.entities.MerchantUsingRequest;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantUsingDAO_Impl implements MerchantUsingDAO {
  // Database on which every adapter, the shared delete statement and each query run.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMerchantUsingRequest;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMerchantUsingRequest;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMerchantUsingRequest;

  // Reusable DELETE statement for the whole table; each acquire must be paired with a release so
  // the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MerchantUsingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMerchantUsingRequest = new EntityInsertionAdapter<MerchantUsingRequest>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the database chooses the key; a non-zero id
        // is inserted as given and a duplicate aborts with an exception.
        return "INSERT OR ABORT INTO `MerchantUsingRequest`(`id`,`dtCreate`,`merchantId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MerchantUsingRequest value) {
        stmt.bindLong(1, value.id);
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.merchantId);
      }
    };
    this.__deletionAdapterOfMerchantUsingRequest = new EntityDeletionOrUpdateAdapter<MerchantUsingRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MerchantUsingRequest` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MerchantUsingRequest value) {
        // The row is matched by id alone; merchantId and dtCreate play no part in the delete.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMerchantUsingRequest = new EntityDeletionOrUpdateAdapter<MerchantUsingRequest>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, and id is set to the same value it is matched on.
        return "UPDATE OR ABORT `MerchantUsingRequest` SET `id` = ?,`dtCreate` = ?,`merchantId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MerchantUsingRequest value) {
        stmt.bindLong(1, value.id);
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.merchantId);
        // Placeholder 4 is the WHERE id, so an object with id 5 rewrites only row 5.
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed; table names are case-insensitive, so this is
        // the table the other statements use.
        final String _query = "delete FROM merchantusingrequest";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MerchantUsingRequest obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMerchantUsingRequest.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MerchantUsingRequest obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMerchantUsingRequest.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MerchantUsingRequest obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMerchantUsingRequest.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released after it ends, so it
    // returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; an already empty table deletes nothing and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Integer> getAll() {
    // DISTINCT collapses repeated merchant ids: rows for merchants 3, 3 and 8 yield [3, 8].
    // Without ORDER BY, the order of the ids is not fixed.
    final String _sql = "SELECT distinct merchantid FROM merchantusingrequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The single selected column is index 0; a NULL merchantid becomes a null element in the
        // list instead of being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MerchantUsingRequest getById(final long id) {
    final String _sql = "SELECT * FROM merchantusingrequest where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfMerchantId = _cursor.getColumnIndexOrThrow("merchantId");
      final MerchantUsingRequest _result;
      // Only the first row is used; with no row for the id the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new MerchantUsingRequest();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.dtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _result.merchantId = _cursor.getInt(_cursorIndexOfMerchantId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
