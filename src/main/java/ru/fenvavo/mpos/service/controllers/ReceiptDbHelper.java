package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.fenvavo.logger.Logger;

/**
 * Opens oper.db and seeds it from the bundled asset of the same name whenever that file is
 * missing.
 */
public class ReceiptDbHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "";

    private static String DB_NAME = "oper.db";

    private static final int DB_VERSION = 1;

    private SQLiteDatabase database;

    private Context context;

    private boolean updateNeeded = false;

    public ReceiptDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // DB_PATH is static and reassigned on every construction. It must be set before
        // copyDataBase, which builds the file path from it.
        DB_PATH = context.getApplicationInfo().dataDir +
            "/databases/";
        Logger.d("ReceiptDbHelper %s", DB_PATH);
        this.context = context;
        // The copy runs before the first open, so the helper opens the asset contents rather than
        // a fresh empty database.
        copyDataBase();
        this.getReadableDatabase();
    }

    /**
     * Creates an empty database on the system and rewrites it with the database from the assets.
     */
    private void copyDataBase() {
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Opening and closing first makes SQLite create the database file and its directory,
            // so the stream below has somewhere to write.
            this.getReadableDatabase();
            this.close();
            try {
                copyDBFile();
            } catch (IOException e) {
                // Rethrown as an Error, which ordinary catch (Exception) blocks do not catch.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);

        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */

    private void copyDBFile() throws IOException {
        InputStream mInput = context.getAssets().open(DB_NAME);

        OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks and stops when read returns -1 at end of stream.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Does nothing, because the schema and data come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Does nothing, and DB_VERSION stays at 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
