/*
 * Persists TransactionAnswer objects in the `TransactionAnswer` table and reads them back, using
 * one RoomDatabase shared by every statement. The constructor prepares three adapters: an insert
 * of all twelve columns, a delete by id, and an update that rewrites all twelve columns for the
 * row with the entity's id. The insert, delete and update methods wrap their adapter call in a
 * transaction, so a failed statement is not committed. The two read methods query the table
 * directly and rebuild entities column by column through the entity's setters, except dtCreate,
 * which is assigned as a field. The bind methods fill parameters in the column order written in
 * their SQL strings.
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

import ru.quaralix.paygate.database.entities.TransactionAnswer;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionAnswerDAO_Impl implements TransactionAnswerDAO {
  // Held for the object's lifetime; the adapters are built against this same instance, so their
  // statements share its connection and transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTransactionAnswer;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTransactionAnswer;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTransactionAnswer;

  public TransactionAnswerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The twelve `?` placeholders map one-to-one to the twelve listed columns. nullif(?, 0) turns
    // an id of 0 into NULL on insert, while any non-zero id is written as given. OR ABORT makes a
    // key or other constraint conflict throw rather than overwrite a row.
    this.__insertionAdapterOfTransactionAnswer = new EntityInsertionAdapter<TransactionAnswer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TransactionAnswer`(`id`,`dtCreate`,`operType`,`code`,`message`,`text`,`RRN`,`voucherNo`,`transactionID`,`salesCount`,`totalAmount`,`paygateVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionAnswer value) {
        // Numeric fields (id, operType, code, voucherNo, salesCount, totalAmount) are bound with
        // bindLong unconditionally, so they are never written as NULL.
        stmt.bindLong(1, value.getId());
        // dtCreate is read directly from the field, while the other values come through getters;
        // both paths bind into slot 2.
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.getOperType());
        stmt.bindLong(4, value.getCode());
        // Each String field is checked for null and bound with bindNull instead, since bindString
        // does not accept null; this applies to message, text, RRN, transactionID and
        // paygateVersion.
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getRRN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRRN());
        }
        stmt.bindLong(8, value.getVoucherNo());
        if (value.getTransactionID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTransactionID());
        }
        stmt.bindLong(10, value.getSalesCount());
        stmt.bindLong(11, value.getTotalAmount());
        if (value.getPaygateVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaygateVersion());
        }
      }
    };
    // Deletion matches on `id` alone, so an entity carrying only the right id is enough to remove
    // its row.
    this.__deletionAdapterOfTransactionAnswer = new EntityDeletionOrUpdateAdapter<TransactionAnswer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TransactionAnswer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionAnswer value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update has thirteen parameters: slots 1 to 12 are the columns in insert order, and slot
    // 13 is the WHERE key. For an entity with id 7, both slot 1 and slot 13 receive 7, so the row
    // keeps its key and all other columns are replaced.
    this.__updateAdapterOfTransactionAnswer = new EntityDeletionOrUpdateAdapter<TransactionAnswer>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TransactionAnswer` SET `id` = ?,`dtCreate` = ?,`operType` = ?,`code` = ?,`message` = ?,`text` = ?,`RRN` = ?,`voucherNo` = ?,`transactionID` = ?,`salesCount` = ?,`totalAmount` = ?,`paygateVersion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionAnswer value) {
        stmt.bindLong(1, value.getId());
        if (value.dtCreate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dtCreate);
        }
        stmt.bindLong(3, value.getOperType());
        stmt.bindLong(4, value.getCode());
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getRRN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRRN());
        }
        stmt.bindLong(8, value.getVoucherNo());
        if (value.getTransactionID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTransactionID());
        }
        stmt.bindLong(10, value.getSalesCount());
        stmt.bindLong(11, value.getTotalAmount());
        if (value.getPaygateVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaygateVersion());
        }
        // This must stay the entity's current id. Binding a different value here would make the
        // update target another row, or no row at all.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public void insert(TransactionAnswer entity) {
    // The adapter call is bracketed by begin/end. setTransactionSuccessful runs only after the
    // statement succeeds, so an exception reaches endTransaction without that mark and the change
    // is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionAnswer.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TransactionAnswer entity) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the entity's id.
      __deletionAdapterOfTransactionAnswer.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TransactionAnswer entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTransactionAnswer.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TransactionAnswer> getAll() {
    // SQLite resolves table names without regard to case, so `transactionanswer` refers to the
    // `TransactionAnswer` table.
    final String _sql = "SELECT * FROM transactionanswer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All twelve column indexes are resolved before reading rows; a missing column makes
      // getColumnIndexOrThrow throw and the finally block still frees the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfOperType = _cursor.getColumnIndexOrThrow("operType");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
      final int _cursorIndexOfVoucherNo = _cursor.getColumnIndexOrThrow("voucherNo");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("transactionID");
      final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("salesCount");
      final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("totalAmount");
      final int _cursorIndexOfPaygateVersion = _cursor.getColumnIndexOrThrow("paygateVersion");
      // Capacity is taken from the row count; a table with no rows yields an empty list.
      final List<TransactionAnswer> _result = new ArrayList<TransactionAnswer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionAnswer _item;
        _item = new TransactionAnswer();
        final int _tmpId;
        // id is read with getInt and passed to setId, while getById below receives its key as a
        // long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDtCreate;
        // String columns come back as null from getString when the stored value is NULL, so null
        // entity fields survive a write and read.
        _tmpDtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _item.dtCreate = _tmpDtCreate;
        final int _tmpOperType;
        _tmpOperType = _cursor.getInt(_cursorIndexOfOperType);
        _item.setOperType(_tmpOperType);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpRRN;
        _tmpRRN = _cursor.getString(_cursorIndexOfRRN);
        _item.setRRN(_tmpRRN);
        final long _tmpVoucherNo;
        _tmpVoucherNo = _cursor.getLong(_cursorIndexOfVoucherNo);
        _item.setVoucherNo(_tmpVoucherNo);
        final String _tmpTransactionID;
        _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _item.setTransactionID(_tmpTransactionID);
        final int _tmpSalesCount;
        _tmpSalesCount = _cursor.getInt(_cursorIndexOfSalesCount);
        _item.setSalesCount(_tmpSalesCount);
        final long _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
        _item.setTotalAmount(_tmpTotalAmount);
        final String _tmpPaygateVersion;
        _tmpPaygateVersion = _cursor.getString(_cursorIndexOfPaygateVersion);
        _item.setPaygateVersion(_tmpPaygateVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled RoomSQLiteQuery happens on every exit,
      // including exceptions during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TransactionAnswer getById(long id) {
    final String _sql = "SELECT * FROM transactionanswer where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single `?` is bound at index 1, matching the argument count of 1 given to acquire.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDtCreate = _cursor.getColumnIndexOrThrow("dtCreate");
      final int _cursorIndexOfOperType = _cursor.getColumnIndexOrThrow("operType");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfRRN = _cursor.getColumnIndexOrThrow("RRN");
      final int _cursorIndexOfVoucherNo = _cursor.getColumnIndexOrThrow("voucherNo");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("transactionID");
      final int _cursorIndexOfSalesCount = _cursor.getColumnIndexOrThrow("salesCount");
      final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("totalAmount");
      final int _cursorIndexOfPaygateVersion = _cursor.getColumnIndexOrThrow("paygateVersion");
      final TransactionAnswer _result;
      // If no row has this id, moveToFirst is false and the method returns null. If several rows
      // matched, only the first would be used.
      if(_cursor.moveToFirst()) {
        _result = new TransactionAnswer();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDtCreate;
        _tmpDtCreate = _cursor.getString(_cursorIndexOfDtCreate);
        _result.dtCreate = _tmpDtCreate;
        final int _tmpOperType;
        _tmpOperType = _cursor.getInt(_cursorIndexOfOperType);
        _result.setOperType(_tmpOperType);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpRRN;
        _tmpRRN = _cursor.getString(_cursorIndexOfRRN);
        _result.setRRN(_tmpRRN);
        final long _tmpVoucherNo;
        _tmpVoucherNo = _cursor.getLong(_cursorIndexOfVoucherNo);
        _result.setVoucherNo(_tmpVoucherNo);
        final String _tmpTransactionID;
        _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _result.setTransactionID(_tmpTransactionID);
        final int _tmpSalesCount;
        _tmpSalesCount = _cursor.getInt(_cursorIndexOfSalesCount);
        _result.setSalesCount(_tmpSalesCount);
        final long _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
        _result.setTotalAmount(_tmpTotalAmount);
        final String _tmpPaygateVersion;
        _tmpPaygateVersion = _cursor.getString(_cursorIndexOfPaygateVersion);
        _result.setPaygateVersion(_tmpPaygateVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The same cleanup order as in getAll: the cursor is closed before the statement is returned
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
