package com.selnefen.kas_manorama.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper for the shipped database. DBcipher copies the file into place, so there is nothing
 * to create or upgrade here.
 */
public class DbCipherTableResultHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MASTERencrypt.db";
    private static final int DATABASE_VERSION = 2;

    public DbCipherTableResultHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
