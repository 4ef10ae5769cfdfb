/*
 * Maps PayRequest objects to rows of the `PayRequest` table and back, on top of one shared
 * RoomDatabase. The constructor builds three statement adapters: insert, delete by id, and a
 * full-row update keyed by id. The insert, delete and update methods each run their adapter inside
 * their own transaction. getAll and getById run raw SELECT queries and copy each cursor column
 * into a new PayRequest by hand. Column order in the adapters' bind methods must match the
 * placeholder order in their SQL strings.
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

import ru.quaralix.paygate.database.entities.PayRequest;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayRequestDAO_Impl implements PayRequestDAO {
  // Shared by all three adapters and both queries, so every statement here runs against the same
  // database and its transaction state.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPayRequest;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPayRequest;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPayRequest;

  public PayRequestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id placeholder is wrapped in nullif(?, 0), so an entity whose id is still 0 writes NULL
    // into `id` rather than 0. OR ABORT means a constraint conflict fails the statement with an
    // exception instead of replacing the existing row.
    this.__insertionAdapterOfPayRequest = new EntityInsertionAdapter<PayRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PayRequest`(`id`,`dtCreate`,`cardPaySoftType`,`amount`,`payParams`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayRequest value) {
        stmt.bindLong(1, value.id);
        // The two String columns are bound with bindNull when null, because bindString does not
        // accept a null value.
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.cardPaySoftType);
        stmt.bindLong(4, value.amount);
        if (value.payParams == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.payParams);
        }
      }
    };
    // Only `id` is bound, so the other fields of the passed entity play no part in which row is
    // removed.
    this.__deletionAdapterOfPayRequest = new EntityDeletionOrUpdateAdapter<PayRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PayRequest` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayRequest value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The entity's id fills both the SET `id` slot (1) and the WHERE slot (6), so the key is
    // rewritten to the same value and every other column is overwritten from the entity.
    this.__updateAdapterOfPayRequest = new EntityDeletionOrUpdateAdapter<PayRequest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PayRequest` SET `id` = ?,`dtCreate` = ?,`cardPaySoftType` = ?,`amount` = ?,`payParams` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayRequest value) {
        stmt.bindLong(1, value.id);
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.cardPaySoftType);
        stmt.bindLong(4, value.amount);
        if (value.payParams == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.payParams);
        }
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insert(PayRequest entity) {
    // setTransactionSuccessful is reached only if the adapter call returns normally; if it throws,
    // endTransaction in the finally block closes the transaction without marking it successful, so
    // the write is not committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayRequest.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PayRequest entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPayRequest.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PayRequest entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPayRequest.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PayRequest> getAll() {
    // Lower-case `payrequest` still names the `PayRequest` table, because SQLite matches table
    // names without regard to case.
    final String _sql = "SELECT * FROM payrequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once before the loop; if the result set lacks any named column,
      // getColumnIndexOrThrow throws before any entity is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfCardPaySoftType = _cursor.getColumnIndexOrThrow("cardPaySoftType");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfPayParams = _cursor.getColumnIndexOrThrow("payParams");
      // The list is pre-sized to the row count, and an empty table returns an empty list, never
      // null.
      final List<PayRequest> _result = new ArrayList<PayRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayRequest _item;
        _item = new PayRequest();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpDtCreate;
        _tmpDtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _item.dtCreate = _tmpDtCreate;
        final int _tmpCardPaySoftType;
        _tmpCardPaySoftType = _cursor.getInt(_cursorIndexOfCardPaySoftType);
        _item.cardPaySoftType = _tmpCardPaySoftType;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final String _tmpPayParams;
        _tmpPayParams = _cursor.getString(_cursorIndexOfPayParams);
        _item.payParams = _tmpPayParams;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, and both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PayRequest getById(long id) {
    final String _sql = "SELECT * FROM payrequest where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfCardPaySoftType = _cursor.getColumnIndexOrThrow("cardPaySoftType");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfPayParams = _cursor.getColumnIndexOrThrow("payParams");
      final PayRequest _result;
      // Only the first matching row is read, and null is returned when no row has this id.
      if(_cursor.moveToFirst()) {
        _result = new PayRequest();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpDtCreate;
        _tmpDtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _result.dtCreate = _tmpDtCreate;
        final int _tmpCardPaySoftType;
        _tmpCardPaySoftType = _cursor.getInt(_cursorIndexOfCardPaySoftType);
        _result.cardPaySoftType = _tmpCardPaySoftType;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        _result.amount = _tmpAmount;
        final String _tmpPayParams;
        _tmpPayParams = _cursor.getString(_cursorIndexOfPayParams);
        _result.payParams = _tmpPayParams;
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
