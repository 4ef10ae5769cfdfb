/*
 * Defines the SQLite schema behind AppDatabase: five tables for pay requests, Ixvezo requests and
 * responses, transaction answers and merchant usage records, plus Room's master table.
 * createOpenHelper gives RoomOpenHelper a delegate that can create, drop and check those tables,
 * and the helper picks which of these to run when the file is opened at schema version 8. The open
 * callback stores the connection and starts invalidation tracking over the same five tables that
 * createInvalidationTracker lists. clearAllTables empties all five in one transaction, and each
 * DAO getter builds its DAO once per database instance, passing this object in as the connection
 * source.
 */
package ru.quaralix.paygate.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import ru.quaralix.paygate.database.DAO.IxvezoRequestDAO;
import ru.quaralix.paygate.database.DAO.IxvezoRequestDAO_Impl;
import ru.quaralix.paygate.database.DAO.IxvezoResponseDAO;
import ru.quaralix.paygate.database.DAO.IxvezoResponseDAO_Impl;
import ru.quaralix.paygate.database.DAO.MerchantUsingDAO;
import ru.quaralix.paygate.database.DAO.MerchantUsingDAO_Impl;
import ru.quaralix.paygate.database.DAO.PayRequestDAO;
import ru.quaralix.paygate.database.DAO.PayRequestDAO_Impl;
import ru.quaralix.paygate.database.DAO.TransactionAnswerDAO;
import ru.quaralix.paygate.database.DAO.TransactionAnswerDAO_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, by its getter. Volatile lets the getter's
  // unlocked first read see a fully built DAO that another thread published.
  private volatile PayRequestDAO _payRequestDAO;

  private volatile IxvezoResponseDAO _ixvezoResponseDAO;

  private volatile IxvezoRequestDAO _ixvezoRequestDAO;

  private volatile TransactionAnswerDAO _transactionAnswerDAO;

  private volatile MerchantUsingDAO _merchantUsingDAO;

  // Wires the schema delegate into an open helper. No file is opened here; the returned helper
  // opens it later, when a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash is the same identity hash written into room_master_table below. On open,
    // RoomOpenHelper compares the stored hash with it to tell whether the file holds the schema
    // this code expects, so both copies must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this harmless on a file that already has the table. Integer columns
        // are NOT NULL and text columns are nullable, and these flags must match the notNull
        // arguments in validateMigration exactly, or a freshly created file would fail its own
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PayRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtCreate` TEXT, `cardPaySoftType` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `payParams` TEXT)");
        // 29 columns, matching the 29 entries checked for this table in validateMigration. Any
        // column added here must be added there too, with the same type and nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IxvezoResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtCreate` TEXT, `RRN` TEXT, `CardPAN` TEXT, `CurrencyCode` TEXT, `CardholderName` TEXT, `TerminalID` TEXT, `CardInputMethod` INTEGER NOT NULL, `TVR` TEXT, `TransDateTime` TEXT, `ReceiptReference` TEXT, `EcrMerchantNumber` INTEGER NOT NULL, `AuthCode` TEXT, `ResponseText` TEXT, `TSI` TEXT, `ExpireDate` TEXT, `OperationCode` INTEGER NOT NULL, `CID` TEXT, `CardholderAuthMethod` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `TransactionID` INTEGER NOT NULL, `EcrNumber` INTEGER NOT NULL, `MerchantId` TEXT, `TerminalDateTime` TEXT, `TotalAmount` INTEGER NOT NULL, `ResponseCode` TEXT, `CardEmvAid` TEXT, `IssuerName` TEXT, `SalesAmount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IxvezoRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtCreate` TEXT, `EcrNumber` INTEGER NOT NULL, `EcrMerchantNumber` INTEGER NOT NULL, `OperationCode` INTEGER NOT NULL, `Amount` INTEGER NOT NULL, `PartialAmount` INTEGER NOT NULL, `TipsAmount` INTEGER NOT NULL, `CashbackAmount` INTEGER NOT NULL, `CurrencyCode` INTEGER NOT NULL, `RRN` TEXT, `AuthCode` TEXT, `ReceiptReference` TEXT, `TransactionID` TEXT, `CardDataEnc` TEXT, `OpenTags` TEXT, `EncTags` TEXT, `ProviderCode` TEXT, `AdditionalInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionAnswer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtCreate` TEXT, `operType` INTEGER NOT NULL, `code` INTEGER NOT NULL, `message` TEXT, `text` TEXT, `RRN` TEXT, `voucherNo` INTEGER NOT NULL, `transactionID` TEXT, `salesCount` INTEGER NOT NULL, `totalAmount` INTEGER NOT NULL, `paygateVersion` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MerchantUsingRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dtCreate` TEXT, `merchantId` INTEGER NOT NULL)");
        // Only one row is ever kept. INSERT OR REPLACE on the fixed key 42 overwrites it, so
        // running createAllTables again does not add a second hash row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c178a54ee9704829b868d897d702bf62\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five data tables are dropped and room_master_table is kept. On a destructive
        // rebuild RoomOpenHelper calls this and then createAllTables, which rewrites the hash row
        // by replacement.
        _db.execSQL("DROP TABLE IF EXISTS `PayRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `IxvezoResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `IxvezoRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `TransactionAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `MerchantUsingRequest`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. The index
        // loop calls the callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and any user callback run below
        // already see the open connection. Moving it after them would leave both working against
        // an unset database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each of the five tables in turn, it builds the expected
      // TableInfo and compares it with what the file actually holds, stopping at the first
      // mismatch.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity equals the column count. Each Column takes the name, the declared type, the
        // notNull flag and the position of the column in the primary key, where 0 means not part
        // of it.
        final HashMap<String, TableInfo.Column> _columnsPayRequest = new HashMap<String, TableInfo.Column>(5);
        // id is the only primary-key column, at position 1. The same holds in every table below.
        _columnsPayRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPayRequest.put("dtCreate", new TableInfo.Column("dtCreate", "TEXT", false, 0));
        _columnsPayRequest.put("cardPaySoftType", new TableInfo.Column("cardPaySoftType", "INTEGER", true, 0));
        _columnsPayRequest.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsPayRequest.put("payParams", new TableInfo.Column("payParams", "TEXT", false, 0));
        // The empty foreign-key and index sets mean a migrated table that gained an index or a
        // foreign key will fail the comparison, even when its columns are right.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayRequest = new TableInfo("PayRequest", _columnsPayRequest, _foreignKeysPayRequest, _indicesPayRequest);
        // Reads the live table's columns, foreign keys and indices from the open file, so a table
        // a migration forgot to create shows up as a mismatch here.
        final TableInfo _existingPayRequest = TableInfo.read(_db, "PayRequest");
        // Example: a migration that leaves amount nullable yields notNull false where true is
        // expected. The infos are then unequal, and the exception reports both shapes, naming
        // PayRequest, before any later table is checked.
        if (! _infoPayRequest.equals(_existingPayRequest)) {
          throw new IllegalStateException("Migration didn't properly handle PayRequest(ru.quaralix.paygate.database.entities.PayRequest).\n"
                  + " Expected:\n" + _infoPayRequest + "\n"
                  + " Found:\n" + _existingPayRequest);
        }
        // 29 columns. Here CurrencyCode is TEXT and TransactionID is INTEGER, the reverse of the
        // same names in IxvezoRequest. Each table is compared on its own, so the types must be
        // kept per table.
        final HashMap<String, TableInfo.Column> _columnsIxvezoResponse = new HashMap<String, TableInfo.Column>(29);
        _columnsIxvezoResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIxvezoResponse.put("dtCreate", new TableInfo.Column("dtCreate", "TEXT", false, 0));
        _columnsIxvezoResponse.put("RRN", new TableInfo.Column("RRN", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CardPAN", new TableInfo.Column("CardPAN", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CurrencyCode", new TableInfo.Column("CurrencyCode", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CardholderName", new TableInfo.Column("CardholderName", "TEXT", false, 0));
        _columnsIxvezoResponse.put("TerminalID", new TableInfo.Column("TerminalID", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CardInputMethod", new TableInfo.Column("CardInputMethod", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("TVR", new TableInfo.Column("TVR", "TEXT", false, 0));
        _columnsIxvezoResponse.put("TransDateTime", new TableInfo.Column("TransDateTime", "TEXT", false, 0));
        _columnsIxvezoResponse.put("ReceiptReference", new TableInfo.Column("ReceiptReference", "TEXT", false, 0));
        _columnsIxvezoResponse.put("EcrMerchantNumber", new TableInfo.Column("EcrMerchantNumber", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("AuthCode", new TableInfo.Column("AuthCode", "TEXT", false, 0));
        _columnsIxvezoResponse.put("ResponseText", new TableInfo.Column("ResponseText", "TEXT", false, 0));
        _columnsIxvezoResponse.put("TSI", new TableInfo.Column("TSI", "TEXT", false, 0));
        _columnsIxvezoResponse.put("ExpireDate", new TableInfo.Column("ExpireDate", "TEXT", false, 0));
        _columnsIxvezoResponse.put("OperationCode", new TableInfo.Column("OperationCode", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("CID", new TableInfo.Column("CID", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CardholderAuthMethod", new TableInfo.Column("CardholderAuthMethod", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("TransactionID", new TableInfo.Column("TransactionID", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("EcrNumber", new TableInfo.Column("EcrNumber", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("MerchantId", new TableInfo.Column("MerchantId", "TEXT", false, 0));
        _columnsIxvezoResponse.put("TerminalDateTime", new TableInfo.Column("TerminalDateTime", "TEXT", false, 0));
        _columnsIxvezoResponse.put("TotalAmount", new TableInfo.Column("TotalAmount", "INTEGER", true, 0));
        _columnsIxvezoResponse.put("ResponseCode", new TableInfo.Column("ResponseCode", "TEXT", false, 0));
        _columnsIxvezoResponse.put("CardEmvAid", new TableInfo.Column("CardEmvAid", "TEXT", false, 0));
        _columnsIxvezoResponse.put("IssuerName", new TableInfo.Column("IssuerName", "TEXT", false, 0));
        _columnsIxvezoResponse.put("SalesAmount", new TableInfo.Column("SalesAmount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIxvezoResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIxvezoResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIxvezoResponse = new TableInfo("IxvezoResponse", _columnsIxvezoResponse, _foreignKeysIxvezoResponse, _indicesIxvezoResponse);
        final TableInfo _existingIxvezoResponse = TableInfo.read(_db, "IxvezoResponse");
        if (! _infoIxvezoResponse.equals(_existingIxvezoResponse)) {
          throw new IllegalStateException("Migration didn't properly handle IxvezoResponse(ru.quaralix.paygate.database.entities.IxvezoResponse).\n"
                  + " Expected:\n" + _infoIxvezoResponse + "\n"
                  + " Found:\n" + _existingIxvezoResponse);
        }
        // 19 columns. Four amount columns and CurrencyCode are NOT NULL integers, and every text
        // column is nullable.
        final HashMap<String, TableInfo.Column> _columnsIxvezoRequest = new HashMap<String, TableInfo.Column>(19);
        _columnsIxvezoRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIxvezoRequest.put("dtCreate", new TableInfo.Column("dtCreate", "TEXT", false, 0));
        _columnsIxvezoRequest.put("EcrNumber", new TableInfo.Column("EcrNumber", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("EcrMerchantNumber", new TableInfo.Column("EcrMerchantNumber", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("OperationCode", new TableInfo.Column("OperationCode", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("Amount", new TableInfo.Column("Amount", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("PartialAmount", new TableInfo.Column("PartialAmount", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("TipsAmount", new TableInfo.Column("TipsAmount", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("CashbackAmount", new TableInfo.Column("CashbackAmount", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("CurrencyCode", new TableInfo.Column("CurrencyCode", "INTEGER", true, 0));
        _columnsIxvezoRequest.put("RRN", new TableInfo.Column("RRN", "TEXT", false, 0));
        _columnsIxvezoRequest.put("AuthCode", new TableInfo.Column("AuthCode", "TEXT", false, 0));
        _columnsIxvezoRequest.put("ReceiptReference", new TableInfo.Column("ReceiptReference", "TEXT", false, 0));
        _columnsIxvezoRequest.put("TransactionID", new TableInfo.Column("TransactionID", "TEXT", false, 0));
        _columnsIxvezoRequest.put("CardDataEnc", new TableInfo.Column("CardDataEnc", "TEXT", false, 0));
        _columnsIxvezoRequest.put("OpenTags", new TableInfo.Column("OpenTags", "TEXT", false, 0));
        _columnsIxvezoRequest.put("EncTags", new TableInfo.Column("EncTags", "TEXT", false, 0));
        _columnsIxvezoRequest.put("ProviderCode", new TableInfo.Column("ProviderCode", "TEXT", false, 0));
        _columnsIxvezoRequest.put("AdditionalInfo", new TableInfo.Column("AdditionalInfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIxvezoRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIxvezoRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIxvezoRequest = new TableInfo("IxvezoRequest", _columnsIxvezoRequest, _foreignKeysIxvezoRequest, _indicesIxvezoRequest);
        final TableInfo _existingIxvezoRequest = TableInfo.read(_db, "IxvezoRequest");
        if (! _infoIxvezoRequest.equals(_existingIxvezoRequest)) {
          throw new IllegalStateException("Migration didn't properly handle IxvezoRequest(ru.quaralix.paygate.database.entities.IxvezoRequest).\n"
                  + " Expected:\n" + _infoIxvezoRequest + "\n"
                  + " Found:\n" + _existingIxvezoRequest);
        }
        // 12 columns. operType, code, voucherNo, salesCount and totalAmount must be NOT NULL
        // integers; the text fields, including paygateVersion, accept null.
        final HashMap<String, TableInfo.Column> _columnsTransactionAnswer = new HashMap<String, TableInfo.Column>(12);
        _columnsTransactionAnswer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTransactionAnswer.put("dtCreate", new TableInfo.Column("dtCreate", "TEXT", false, 0));
        _columnsTransactionAnswer.put("operType", new TableInfo.Column("operType", "INTEGER", true, 0));
        _columnsTransactionAnswer.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
        _columnsTransactionAnswer.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTransactionAnswer.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsTransactionAnswer.put("RRN", new TableInfo.Column("RRN", "TEXT", false, 0));
        _columnsTransactionAnswer.put("voucherNo", new TableInfo.Column("voucherNo", "INTEGER", true, 0));
        _columnsTransactionAnswer.put("transactionID", new TableInfo.Column("transactionID", "TEXT", false, 0));
        _columnsTransactionAnswer.put("salesCount", new TableInfo.Column("salesCount", "INTEGER", true, 0));
        _columnsTransactionAnswer.put("totalAmount", new TableInfo.Column("totalAmount", "INTEGER", true, 0));
        _columnsTransactionAnswer.put("paygateVersion", new TableInfo.Column("paygateVersion", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionAnswer = new TableInfo("TransactionAnswer", _columnsTransactionAnswer, _foreignKeysTransactionAnswer, _indicesTransactionAnswer);
        final TableInfo _existingTransactionAnswer = TableInfo.read(_db, "TransactionAnswer");
        if (! _infoTransactionAnswer.equals(_existingTransactionAnswer)) {
          throw new IllegalStateException("Migration didn't properly handle TransactionAnswer(ru.quaralix.paygate.database.entities.TransactionAnswer).\n"
                  + " Expected:\n" + _infoTransactionAnswer + "\n"
                  + " Found:\n" + _existingTransactionAnswer);
        }
        // The table is named MerchantUsingRequest, a name different from its DAO's. That table
        // name appears in createAllTables, dropAllTables, here, in createInvalidationTracker and
        // in clearAllTables, so a rename has to touch all five.
        final HashMap<String, TableInfo.Column> _columnsMerchantUsingRequest = new HashMap<String, TableInfo.Column>(3);
        _columnsMerchantUsingRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMerchantUsingRequest.put("dtCreate", new TableInfo.Column("dtCreate", "TEXT", false, 0));
        _columnsMerchantUsingRequest.put("merchantId", new TableInfo.Column("merchantId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchantUsingRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchantUsingRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchantUsingRequest = new TableInfo("MerchantUsingRequest", _columnsMerchantUsingRequest, _foreignKeysMerchantUsingRequest, _indicesMerchantUsingRequest);
        final TableInfo _existingMerchantUsingRequest = TableInfo.read(_db, "MerchantUsingRequest");
        if (! _infoMerchantUsingRequest.equals(_existingMerchantUsingRequest)) {
          throw new IllegalStateException("Migration didn't properly handle MerchantUsingRequest(ru.quaralix.paygate.database.entities.MerchantUsingRequest).\n"
                  + " Expected:\n" + _infoMerchantUsingRequest + "\n"
                  + " Found:\n" + _existingMerchantUsingRequest);
        }
      }
    }, "c178a54ee9704829b868d897d702bf62", "f1256817f89aa20b582e68ed0a744691");
    // Uses the database name from the Room configuration; this builder receives no other setting
    // besides the context and the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite open-helper implementation is used.
    // This method only returns it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the real table names, or changes to an unlisted table will not notify
    // observers. room_master_table is left out, so writes to it are not tracked.
    return new InvalidationTracker(this, "PayRequest","IxvezoResponse","IxvezoRequest","TransactionAnswer","MerchantUsingRequest");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back all of them.
      super.beginTransaction();
      // DELETE keeps SQLite's AUTOINCREMENT counters. For example, if the highest id ever given
      // was 57, the next row inserted after clearing gets an id above 57, not 1.
      _db.execSQL("DELETE FROM `PayRequest`");
      _db.execSQL("DELETE FROM `IxvezoResponse`");
      _db.execSQL("DELETE FROM `IxvezoRequest`");
      _db.execSQL("DELETE FROM `TransactionAnswer`");
      _db.execSQL("DELETE FROM `MerchantUsingRequest`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete fails, so the transaction is always closed before the file is
      // checkpointed.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages back into the main file. The returned cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables was called within an outer
      // transaction, inTransaction is still true here and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PayRequestDAO payRequestDAO() {
    // The fast path reads the volatile field without locking. Once the DAO exists, calls return it
    // without synchronizing.
    if (_payRequestDAO != null) {
      return _payRequestDAO;
    } else {
      // All five getters lock on this same database object, so building one DAO briefly blocks the
      // first creation of another.
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null build only one
        // PayRequestDAO_Impl, and both callers get that same instance.
        if(_payRequestDAO == null) {
          _payRequestDAO = new PayRequestDAO_Impl(this);
        }
        return _payRequestDAO;
      }
    }
  }

  @Override
  public IxvezoResponseDAO ixvezoResponseDAO() {
    // Uses the same double-checked pattern: a single IxvezoResponseDAO_Impl is bound to this
    // database and shared by every caller.
    if (_ixvezoResponseDAO != null) {
      return _ixvezoResponseDAO;
    } else {
      synchronized(this) {
        if(_ixvezoResponseDAO == null) {
          _ixvezoResponseDAO = new IxvezoResponseDAO_Impl(this);
        }
        return _ixvezoResponseDAO;
      }
    }
  }

  @Override
  public IxvezoRequestDAO ixvezoRequestDAO() {
    // Built on first use, so it is never constructed if nothing asks for it.
    if (_ixvezoRequestDAO != null) {
      return _ixvezoRequestDAO;
    } else {
      synchronized(this) {
        if(_ixvezoRequestDAO == null) {
          _ixvezoRequestDAO = new IxvezoRequestDAO_Impl(this);
        }
        return _ixvezoRequestDAO;
      }
    }
  }

  @Override
  public TransactionAnswerDAO transactionAnswerDAO() {
    // Repeated calls return the identical object; callers may cache it or fetch it again without
    // creating extra instances.
    if (_transactionAnswerDAO != null) {
      return _transactionAnswerDAO;
    } else {
      synchronized(this) {
        if(_transactionAnswerDAO == null) {
          _transactionAnswerDAO = new TransactionAnswerDAO_Impl(this);
        }
        return _transactionAnswerDAO;
      }
    }
  }

  @Override
  public MerchantUsingDAO merchantUsingDAO() {
    // Backed by the MerchantUsingRequest table; returns the one shared MerchantUsingDAO_Impl,
    // built the first time any thread asks for it.
    if (_merchantUsingDAO != null) {
      return _merchantUsingDAO;
    } else {
      synchronized(this) {
        if(_merchantUsingDAO == null) {
          _merchantUsingDAO = new MerchantUsingDAO_Impl(this);
        }
        return _merchantUsingDAO;
      }
    }
  }
}
