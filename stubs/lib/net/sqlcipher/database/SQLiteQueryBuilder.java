/* Stand-in for SQLCipher's SQLiteQueryBuilder: Android's own builder under SQLCipher's name. */
package net.sqlcipher.database;

public class SQLiteQueryBuilder extends android.database.sqlite.SQLiteQueryBuilder {
}
