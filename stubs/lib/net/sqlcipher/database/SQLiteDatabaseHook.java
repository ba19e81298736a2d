/* Stand-in for SQLCipher's SQLiteDatabaseHook: called around the (unapplied) key when a database
 * is opened through the stand-in net.sqlcipher.database.SQLiteDatabase. */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
