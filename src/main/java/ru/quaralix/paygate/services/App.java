/*
 * Starts the app by opening the Room database at a fixed path on external storage and publishing
 * itself through the static instance. If the saved settings select the ABRussia bank type, it
 * loads the key store on a background thread. getKeyStoreLoaderSingleton fetches the loader lazily
 * and loads the given raw key store only on the first call, so later resource ids are ignored.
 */
package ru.quaralix.paygate.services;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.room.Room;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.AppDatabase;
import ru.quaralix.paygate.domain.BankTypes;

public class App extends Application {
  public static App instance;

  private KeyStoreLoaderSingleton keyStoreLoader = null;

  private AppDatabase database;


  @Override
  public void onCreate() {
    super.onCreate();

    QuaralixLogger.writeLogMessage(String.format("App create version = [%s]", "33.0"));

    // The absolute path places the database file outside the app's private storage.
    String dbFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuaralixPayGate/PayGateDB.db";
    QuaralixLogger.writeLogMessage("db file is " + dbFile);

    try {
      // A schema version change drops and recreates the tables instead of failing, and if building
      // throws, database stays null and getDatabase returns null.
      database = Room.databaseBuilder(this,
          AppDatabase.class, dbFile)
        .fallbackToDestructiveMigration()
        .build();

    } catch (Exception e) {
      QuaralixLogger.writeLogMessage("App onCreate error init db " + dbFile + " ex=" + e.getMessage());
    }


    // This must be set before the next line, which reaches the preferences through getInstance().
    instance = this;
    SharedPreferences settingsSharedPrefs = App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    // A missing key yields -1.
    int sbpBankType = settingsSharedPrefs.getInt("sbpBankType", -1);
    QuaralixLogger.writeLogMessage("app loaded sbpBankType=" + sbpBankType, true);

    if (sbpBankType == BankTypes.ABRussia.getValue()) {
      // сразу загрузим ключи для автоматического проведения платежей
      new Thread(new Runnable() {
        @Override
        public void run() {
          // The returned loader is discarded, and the call only caches it and loads the key store
          // off the main thread.
          getKeyStoreLoaderSingleton(R.raw.armaxkeystore_910);
        }
      }).start();
    }
  }


  public static App getInstance() {
    return instance;
  }

  public AppDatabase getDatabase() {
    return database;
  }


  /**
   * @param rawKeyStoreResourceId raw resource id ({@link R.raw}) of the key store to load
   * @return KeyStoreLoaderSingleton
   */
  public KeyStoreLoaderSingleton getKeyStoreLoaderSingleton(int rawKeyStoreResourceId) {
    // Only the first call creates and loads, so any later rawKeyStoreResourceId has no effect.
    if (keyStoreLoader == null) {
      QuaralixLogger.writeLogMessage("getKeyStoreLoaderSingleton new instance");
      keyStoreLoader = KeyStoreLoaderSingleton.getInstance();

      // в первый раз вызовем так с keyStoreResourceId чтобы добавился keyStoreResourceId
      keyStoreLoader.getKeyStore(instance, rawKeyStoreResourceId);
    }

    return keyStoreLoader;
  }


}
