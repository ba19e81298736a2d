/*
 * Checks that DBcipher yields an mcq table of 63 rows in three cases: with no file, with a file
 * already there, and over an empty version-1 database. Through DbCipherTableResult, category 1
 * holds 60 of those rows.
 */
package com.selnefen.kas_manorama.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBcipherTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void helperQueriesTheCopiedTablesWithOrWithoutAFileInPlace() {
        // Removes any file left by start-up so the first helper begins without one.
        app.deleteDatabase("MASTERencrypt.db");
        assertMcqRows(new DBcipher(app));
        // now the file is in place, so the helper replaces it
        assertMcqRows(new DBcipher(app));

        DbCipherTableResult db = new DbCipherTableResult(app);
        db.open(app);
        assertEquals(60, db.getMcqSize("1"));
        db.close();
    }

    @Test
    public void versionOneFileIsReplacedWithTheCopy() {
        // an empty database left by an older install
        app.deleteDatabase("MASTERencrypt.db");
        // Creates an empty database stamped version 1, so the helper has to replace it rather than
        // query its missing mcq table.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("MASTERencrypt.db"), null);
        old.setVersion(1);
        old.close();

        assertMcqRows(new DBcipher(app));
    }

    private static void assertMcqRows(DBcipher helper) {
        // getReadableDatabase triggers the helper's open logic; 63 counts every mcq row, against
        // 60 in category 1 alone.
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT count(*) FROM mcq", null);
        c.moveToFirst();
        assertEquals(63, c.getInt(0));
        c.close();
        // Closing lets the next helper in the same test open the file fresh.
        helper.close();
    }
}
