/*
 * Reads and writes the SQLCipher-encrypted database MASTERencrypt.db, which holds a user table, a
 * book-code table, navigation tables and question tables. A caller builds the object, calls open
 * to load the native libraries and decrypt the file, and then calls query and update methods that
 * all share the one mDatabase handle. Navigation lookups chain by id: horizontal tab, then home
 * tabs, main categories and expand rows, whose category ids select question rows. Each read copies
 * cursor rows into pojo objects and closes its cursor. kas_users, getBookCode on a match and
 * updatephone_number close the database, so open must run again afterwards.
 */
package com.selnefen.kas_manorama.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.util.Log;

import com.selnefen.kas_manorama.pojo.Descriptive;
import com.selnefen.kas_manorama.pojo.Exams;
import com.selnefen.kas_manorama.pojo.Expand;
import com.selnefen.kas_manorama.pojo.HomeTab;
import com.selnefen.kas_manorama.pojo.HorizontalTabs;
import com.selnefen.kas_manorama.pojo.MainCategory;
import com.selnefen.kas_manorama.pojo.Mcq;
import com.selnefen.kas_manorama.pojo.Objective;
import com.selnefen.kas_manorama.pojo.Users;
import com.selnefen.kas_manorama.pojo.bookcode;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteQueryBuilder;

/**
 * Each table block declares its table name and the column names it adds; later blocks reuse
 * earlier column constants such as CLM_TAB_ID, CLM_CATEGORY_ID and CLM_TABLE_NAME, so renaming one
 * affects several tables.
 */
public class DbCipherTableResult {

    /**
     * Log tag built from the class name; only updatephone_number uses it, while the other log
     * calls pass literal tags.
     */
    private static final String TAG = DbCipherTableResult.class.getSimpleName();
    /**
     * File name resolved under the app's database directory by Context.getDatabasePath in open.
     */
    private static final String DATABASE_NAME = "MASTERencrypt.db";

    /*-------------------------------------------------------------------------KAS USERS TABLE------------------------------------------------------------*/
    // DB table to save User Detail
    private static final String TABLE_KAS_USERS = "db_kas_users";
    // User Details column names
    private static final String CLM_USER_ID = "user_id";
    /**
     * The user column names below must match the db_kas_users schema exactly, because kas_users
     * writes every one of them and getLogindata reads two of them by name.
     */
    private static final String CLM_USER_NAME = "user_name";
    private static final String CLM_PHONE_NO = "phone_no";
    private static final String CLM_EMAIL = "email";
    private static final String CLM_PASSWORD = "password";
    private static final String CLM_DEVICE_ID = "device_id";
    private static final String CLM_FIREBASE_ID = "firebase_id";
    private static final String CLM_APP_PLAN = "app_plan";
    private static final String CLM_REGISTRATION_DATE = "registration_date";
    private static final String CLM_PAYMENT_STATUS = "payment_status";
    private static final String CLM_PAYMENT_DATE = "payment_date";
    private static final String CLM_EXPIRY_DATE = "expiry_date";
    private static final String CLM_OTP_VERIFIED = "otp_verified";
    private static final String CLM_EMAIL_VERIFIED = "email_verified";
    private static final String CLM_LOGGED_IN = "logged_in";
    private static final String CLM_LASTLOGGED_DATE = "lastloggeddate";

    /**
     * Set only by open; every query, insert and update method dereferences it, so calling any of
     * them before open throws a NullPointerException.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Built in the constructor from the same context; none of the methods shown here go through
     * it.
     */
    private DbCipherTableResultHelper mDbHelper;
    private Context context;

    /**
     * Only prepares the helper and stores the context; nothing is opened here, so open must be
     * called before any data method.
     */
    public DbCipherTableResult(Context context){
        this.mDbHelper = new DbCipherTableResultHelper(context);
        this.context = context;
    }

    /**
     * Loads the SQLCipher native libraries and then opens the existing database file with the key,
     * running the hook after the key is set.
     */
    public void open(Context context) throws SQLException {
        // The native libraries must be loaded before the first openDatabase call, or SQLCipher
        // cannot open the file.
        SQLiteDatabase.loadLibs(context);
        // Both branches resolve the same path and open the file the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            File dbFile = context.getDatabasePath(DATABASE_NAME);
            String dbPath = dbFile.getAbsolutePath();
            Log.e("PATH",dbPath);
            // Flag 0 is SQLCipher's OPEN_READWRITE without CREATE_IF_NECESSARY, so the file must
            // already exist at dbPath; the hook field is already set here because instance field
            // initializers run during construction.
            mDatabase = SQLiteDatabase.openDatabase(dbPath, "DB_PASSWORD_PLACEHOLDER", null, 0, hook);

        }
        else {

        File dbFile = context.getDatabasePath(DATABASE_NAME);
        String dbPath = dbFile.getAbsolutePath();
            Log.e("PATH",dbPath);
        // Same call as above: read-write, no creation, and the same hook for the cipher settings.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, "DB_PASSWORD_PLACEHOLDER", null, 0, hook);

        }

    }

    // Applies the cipher settings the encrypted database was created with
    private SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
        // Nothing needs to run before the key is applied.
        @Override
        public void preKey(SQLiteDatabase database) {
        }

        // postKey runs after the key is given and before the first read, which is the point at
        // which SQLCipher needs its cipher parameters to decrypt pages.
        @Override
        public void postKey(SQLiteDatabase database) {
            // These four settings together decide how the key is derived and how each page is
            // checked: 64000 key-derivation rounds, 1024-byte pages, HMAC-SHA1 page checks and
            // PBKDF2 with HMAC-SHA1. If any one differs from the file's settings, page checks fail
            // and reads raise an error.
            database.execSQL("PRAGMA kdf_iter = 64000;");
            database.execSQL("PRAGMA cipher_page_size = 1024;");
            database.execSQL("PRAGMA cipher_hmac_algorithm = HMAC_SHA1;");
            database.execSQL("PRAGMA cipher_kdf_algorithm = PBKDF2_HMAC_SHA1;");
        }
    };

    /**
     * Closes the shared handle; a later data call needs a fresh open, because mDatabase keeps
     * pointing at the closed database.
     */
    public void close() {
        mDatabase.close();
    }



    /**
     * Inserts one row into db_kas_users with all sixteen columns and then closes the database, so
     * the caller must call open again before any further query.
     */
    public void kas_users(int userId, String userName, String phoneNo, String email, String password, String deviceId, String firebaseId, String appPlan, String registrationDate, String paymentStatus, String paymentDate, String expiryDate, String otpVerified, String emailVerified, String loggedIn, String lastloggedDate) {

        ContentValues values = new ContentValues();
        // userId is stored as an integer, while every other value, including the flags and dates,
        // is stored as the string passed in.
        values.put(CLM_USER_ID, userId); //int
        values.put(CLM_USER_NAME, userName);
        values.put(CLM_PHONE_NO, phoneNo);
        values.put(CLM_EMAIL, email);
        values.put(CLM_PASSWORD, password);
        values.put(CLM_DEVICE_ID, deviceId);
        values.put(CLM_FIREBASE_ID, firebaseId);
        values.put(CLM_APP_PLAN, appPlan);
        values.put(CLM_REGISTRATION_DATE, registrationDate);
        values.put(CLM_PAYMENT_STATUS, paymentStatus);
        values.put(CLM_PAYMENT_DATE, paymentDate);
        values.put(CLM_EXPIRY_DATE, expiryDate);
        values.put(CLM_OTP_VERIFIED, otpVerified);
        values.put(CLM_EMAIL_VERIFIED, emailVerified);
        values.put(CLM_LOGGED_IN, loggedIn);
        values.put(CLM_LASTLOGGED_DATE, lastloggedDate);

        // Only the user id goes to the log, not the other values.
        Log.d("INSERTING DATA",CLM_USER_ID+"="+userId);
        // The insert result is not checked; a failed insert, for example on a key conflict, leaves
        // no sign for the caller.
        mDatabase.insert(TABLE_KAS_USERS, null, values);
        mDatabase.close();
    }

    /**
     * Reads device_id and logged_in from db_kas_users into one Users object without a filter.
     */
    public Users getLogindata() {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_DEVICE_ID, CLM_LOGGED_IN};
        String sqlTables = TABLE_KAS_USERS;
        builder.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, null, null, null, null, null);
        Users users = new Users();
        // Each row overwrites the same Users object, so with several rows the last one returned
        // wins; with an empty table the object keeps its defaults.
        while (c.moveToNext()) {
            users.setDevice_id(c.getString(c.getColumnIndex(CLM_DEVICE_ID)));
            // logged_in is read as an int, so the string written by kas_users only reads as a
            // number if SQLite stores it as one, such as "1" into an integer column; other text
            // reads as 0.
            users.setIsLoggedIn(c.getInt(c.getColumnIndex(CLM_LOGGED_IN)));

        }
        c.close();
        return users;
    }


    /*-------------------------------------------------------------------------bookcode TABLE------------------------------------------------------------*/
    // DB table of book codes
    private static final String TABLE_BOOK_CODE = "BookCode";
    // Book code column names
    private static final String CLM_CODE = "Code";
    /**
     * Enabled is read and written as text; updatebookcode sets it to "1".
     */
    private static final String CLM_CODE_ENABLED = "Enabled";


    /**
     * Looks up one book code by exact match and returns a bookcode object; if no row matches,
     * nothing is set on it, so callers must check its fields rather than null.
     */
    public bookcode getBookCode(String code) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_CODE,CLM_CODE_ENABLED};
        String[] selectionArgs = {code};
        String sqlTables = TABLE_BOOK_CODE;
        builder.setTables(sqlTables);
        // The code is bound as a selection argument, so its text is matched literally in the WHERE
        // clause.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CODE+" = ? ", selectionArgs, null, null, null);
        bookcode bookcode = new bookcode();
        // Only the first matching row is used, even if several rows share the code.
        if (c != null && c.getCount()>0) {
            c.moveToFirst();
            String bookcode_text = c.getString(c.getColumnIndex(CLM_CODE));
            String bookcode_enabled = c.getString(c.getColumnIndex(CLM_CODE_ENABLED));
            bookcode.setCode(bookcode_text);
            bookcode.setEnabled(bookcode_enabled);
            c.close();
            // On a match the database is closed here, so open must be called again before the next
            // data method; with no match it stays open.
            mDatabase.close();
        }
        return bookcode;
    }

    /**
     * Marks a book code as used by setting Enabled to "1" on every row with that exact code; the
     * database stays open afterwards.
     */
    public void updatebookcode(String code) {

        String strFilter = String.valueOf(code);

        ContentValues values = new ContentValues();
        values.put(CLM_CODE_ENABLED, "1");
        // The update count is ignored, so an unknown code changes nothing and reports nothing.
        mDatabase.update(TABLE_BOOK_CODE, values, CLM_CODE +"=? ", new String[]{strFilter});
    }

    /**
     * Changes phone_no for the rows whose user_id equals userID and returns how many rows changed:
     * 1 for a single match, 0 when the id is absent.
     */
    public int updatephone_number(String userID, String newPhoneNumber) {

        String strFilter = String.valueOf(userID);

        ContentValues values = new ContentValues();
        values.put(CLM_PHONE_NO, newPhoneNumber);
        int res = mDatabase.update(TABLE_KAS_USERS, values, CLM_USER_ID +"=? ", new String[]{strFilter});
        Log.e(TAG, "updatephone_number: res - " + res);
        // The database is closed before returning, so open must run again before the next call.
        mDatabase.close();
        return res;
    }

    /*-------------------------------------------------------------------------HORIZONTALTABS TABLE------------------------------------------------------------*/
    private static final String TABLE_HORIZONTAL_TABS = "horizontaltabs";
    // Horizontal tab column names
    private static final String CLM_TAB_ID = "TabId";
    /**
     * TabId is also the column name in hometabs and maincategory, which reuse this constant.
     */
    private static final String CLM_TAB_NAME = "TabName";
    private static final String CLM_URL = "Url";

    /**
     * Returns every row of horizontaltabs, unfiltered and in the order SQLite returns them; an
     * empty table gives an empty list.
     */
    public ArrayList<HorizontalTabs> getHorizontalTabs() {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        ArrayList<HorizontalTabs> tabsList = new ArrayList<>();
        String[] sqlSelect = {CLM_TAB_ID,CLM_TAB_NAME,CLM_URL};
        String sqlTables = TABLE_HORIZONTAL_TABS;
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, null, null, null, null, null);
        while (c.moveToNext()) {
            HorizontalTabs tabs = new HorizontalTabs();
            // The Range suppressions only silence the lint warning that getColumnIndex may return
            // -1; a missing column would still fail at getString.
            @SuppressLint("Range")
            String tabId = c.getString(c.getColumnIndex(CLM_TAB_ID));
            @SuppressLint("Range")
            String tabName = c.getString(c.getColumnIndex(CLM_TAB_NAME));
            @SuppressLint("Range")
            String url = c.getString(c.getColumnIndex(CLM_URL));

            tabs.setTabId(tabId);
            tabs.setTabName(tabName);
            tabs.setUrl(url);

            tabsList.add(tabs);
        }
        c.close();

        return tabsList;
    }

    /*-------------------------------------------------------------------------HOMETABS TABLE------------------------------------------------------------*/
    private static final String TABLE_HOME_TABS = "hometabs";
    // Home tab column names
    private static final String CLM_H_TAB_ID = "HtabId";
    /**
     * MainTabId is the key that getExpand filters on in the expand table.
     */
    private static final String CLM_MAIN_TAB_ID = "MainTabId";
    private static final String CLM_MAIN_TAB = "MainTab";
    private static final String CLM_TABLE_NAME = "TableName";
    private static final String CLM_CATEGORY_ID = "CategoryId";

    /**
     * Filters on HtabId. No order is given, so rows come back in whatever order SQLite returns
     * them.
     */
    public ArrayList<HomeTab> getHomeTabs(String horizontalTabId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // TabId is selected alongside HtabId so each HomeTab carries the id that getMainCategory
        // takes as its filter.
        String[] sqlSelect = {CLM_H_TAB_ID, CLM_TAB_ID, CLM_MAIN_TAB,CLM_TABLE_NAME,CLM_CATEGORY_ID};
        String sqlTables = TABLE_HOME_TABS;
        String[] selectionArgs = {horizontalTabId};
        qb.setTables(sqlTables);
        // A horizontal tab id that matches no row gives an empty list rather than null.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_H_TAB_ID+"=? ", selectionArgs, null, null, null);
        ArrayList<HomeTab> homeTabList = new ArrayList<>();
        while (c.moveToNext()) {
            HomeTab tab = new HomeTab();
            @SuppressLint("Range")
            String hTabId = c.getString(c.getColumnIndex(CLM_H_TAB_ID));
            @SuppressLint("Range")
            String tId = c.getString(c.getColumnIndex(CLM_TAB_ID));
            @SuppressLint("Range")
            String mainTab = c.getString(c.getColumnIndex(CLM_MAIN_TAB));
            @SuppressLint("Range")
            String tableName = c.getString(c.getColumnIndex(CLM_TABLE_NAME));
            @SuppressLint("Range")
            String categoryId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));


            // All ids are copied as strings, exactly as the cursor returns them.
            tab.sethTabId(hTabId);
            tab.setTabId(tId);
            tab.setMainTab(mainTab);
            tab.setTableName(tableName);
            tab.setCategoryId(categoryId);

            homeTabList.add(tab);
        }
        c.close();
        return homeTabList;
    }

    /*-------------------------------------------------------------------------MAINCATEGORY TABLE------------------------------------------------------------*/
    private static final String TABLE_MAIN_CATEGORY = "maincategory";
    // Main category column names
    private static final String CLM_SERIAL_NUMBER = "SerialNo";
    /**
     * MainCategory holds the display name; SerialNo orders the category but is only copied, not
     * used for sorting here.
     */
    private static final String CLM_MAIN_CATEGORY = "MainCategory";

    /**
     * Returns the main categories for one tab id, each with its table name and category id so the
     * caller can choose which question table to read next.
     */
    public ArrayList<MainCategory> getMainCategory(String tabId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_TAB_ID, CLM_SERIAL_NUMBER, CLM_MAIN_CATEGORY,CLM_TABLE_NAME,CLM_CATEGORY_ID};
        String sqlTables = TABLE_MAIN_CATEGORY;
        String[] selectionArgs = {tabId};
        qb.setTables(sqlTables);
        // No ORDER BY is given, so the list follows SQLite's row order, not SerialNo.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_TAB_ID+"=? ", selectionArgs, null, null, null);
        ArrayList<MainCategory> mainCategoryList = new ArrayList<>();
        while (c.moveToNext()) {
            MainCategory mainCategory = new MainCategory();
            @SuppressLint("Range")
            String tId = c.getString(c.getColumnIndex(CLM_TAB_ID));
            @SuppressLint("Range")
            String serialNo = c.getString(c.getColumnIndex(CLM_SERIAL_NUMBER));
            @SuppressLint("Range")
            String mainCategoryName = c.getString(c.getColumnIndex(CLM_MAIN_CATEGORY));
            @SuppressLint("Range")
            String tableName = c.getString(c.getColumnIndex(CLM_TABLE_NAME));
            @SuppressLint("Range")
            String categoryId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));


            mainCategory.setTabId(tId);
            mainCategory.setSerialNumber(serialNo);
            mainCategory.setMainCategory(mainCategoryName);
            mainCategory.setTableName(tableName);
            mainCategory.setCategoryId(categoryId);

            mainCategoryList.add(mainCategory);
        }
        c.close();
        return mainCategoryList;
    }

    /*-------------------------------------------------------------------------EXAMS TABLE------------------------------------------------------------*/
    private static final String TABLE_EXAMS = "exams";

    /**
     * These question columns are shared by the exams, mcq and objective tables, and Id is also
     * selected from descriptive.
     */
    private static final String CLM_ID = "Id";
    private static final String CLM_QUESTION = "Question";
    private static final String CLM_OPTION_A = "OptionA";
    private static final String CLM_OPTION_B = "OptionB";
    private static final String CLM_OPTION_C = "OptionC";
    private static final String CLM_OPTION_D = "OptionD";
    private static final String CLM_OPTION_E = "OptionE";
    private static final String CLM_ANSWER = "Answer";
    private static final String CLM_EXPLANATION = "Explanation";
    private static final String CLM_EXPLANATION_TYPE = "ExplanationType";
    private static final String CLM_BOOK_MARK = "Bookmark";



    /**
     * Returns every exam question in one category in one list, without paging.
     */
    public ArrayList<Exams> getExams(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_EXAMS;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        ArrayList<Exams> ExamsList = new ArrayList<>();
        while (c.moveToNext()) {
            Exams exams = new Exams();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range")
            String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String optionA = c.getString(c.getColumnIndex(CLM_OPTION_A));
            @SuppressLint("Range")
            String optionB = c.getString(c.getColumnIndex(CLM_OPTION_B));
            @SuppressLint("Range")
            String optionC = c.getString(c.getColumnIndex(CLM_OPTION_C));
            @SuppressLint("Range")
            String optionD = c.getString(c.getColumnIndex(CLM_OPTION_D));
            @SuppressLint("Range")
            String optionE = c.getString(c.getColumnIndex(CLM_OPTION_E));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            // Bookmark is read as an int; bookmarkExam writes it, so this reflects the last value
            // stored for the row.
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            exams.setId(Id);
            exams.setCategoryId(cateId);
            exams.setQuestion(question);
            exams.setOptionA(optionA);
            exams.setOptionB(optionB);
            exams.setOptionC(optionC);
            exams.setOptionD(optionD);
            exams.setOptionE(optionE);
            exams.setAnswer(answer);
            exams.setExplanation(explanation);
            exams.setExplanationType(explanationType);
            exams.setBookmark(bookmark);

            ExamsList.add(exams);
        }
        c.close();

        return ExamsList;
    }

    /**
     * Counts exam rows in the category by running the full query and taking the cursor's row
     * count.
     */
    public int getExamSize(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};

        String sqlTables = TABLE_EXAMS;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        // getCount gives the number of matching rows, for example 0 for an unknown category id.
        int result = c.getCount();
        c.close();

        return result;

    }

    /*-------------------------------------------------------------------------MCQ TABLE------------------------------------------------------------*/
    private static final String TABLE_MCQ = "mcq";


    /**
     * Returns one page of MCQs for a category in Id order; offSet and rowCountPerPage are numeric
     * strings joined into the ORDER BY text.
     */
    public ArrayList<Mcq> getMcq(String categoryId, String offSet, String rowCountPerPage) {
        // With offSet "20" and rowCountPerPage "10" this becomes "Id ASC LIMIT 10 OFFSET 20", so
        // rows 21 to 30 of the category come back; the caller advances offSet by the page size for
        // the next page.
        String orderBy = "Id ASC LIMIT "+rowCountPerPage+" OFFSET "+offSet ;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_MCQ;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        // The limit rides inside the orderBy argument, so the category filter applies before the
        // page is cut.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, orderBy);
        ArrayList<Mcq> McqList = new ArrayList<>();
        // A page past the last row yields an empty list, which a caller can use as the end of
        // paging.
        while (c.moveToNext()) {
            Mcq mcq = new Mcq();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range")
            String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String optionA = c.getString(c.getColumnIndex(CLM_OPTION_A));
            @SuppressLint("Range")
            String optionB = c.getString(c.getColumnIndex(CLM_OPTION_B));
            @SuppressLint("Range")
            String optionC = c.getString(c.getColumnIndex(CLM_OPTION_C));
            @SuppressLint("Range")
            String optionD = c.getString(c.getColumnIndex(CLM_OPTION_D));
            @SuppressLint("Range")
            String optionE = c.getString(c.getColumnIndex(CLM_OPTION_E));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            mcq.setId(Id);
            mcq.setCategoryId(cateId);
            mcq.setQuestion(question);
            mcq.setOptionA(optionA);
            mcq.setOptionB(optionB);
            mcq.setOptionC(optionC);
            mcq.setOptionD(optionD);
            mcq.setOptionE(optionE);
            mcq.setAnswer(answer);
            mcq.setExplanation(explanation);
            mcq.setExplanationType(explanationType);
            mcq.setBookmark(bookmark);

            McqList.add(mcq);
        }
        c.close();

        return McqList;
    }

    /**
     * Returns every MCQ from all categories in one list, sorted by Id, with no paging.
     */
    public ArrayList<Mcq> getAllMcq() {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_MCQ;

        qb.setTables(sqlTables);
        // Passing CLM_ID as orderBy sorts by Id ascending.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, null, null, null, null, CLM_ID);
        ArrayList<Mcq> McqList = new ArrayList<>();
        while (c.moveToNext()) {
            Mcq mcq = new Mcq();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range")
            String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String optionA = c.getString(c.getColumnIndex(CLM_OPTION_A));
            @SuppressLint("Range")
            String optionB = c.getString(c.getColumnIndex(CLM_OPTION_B));
            @SuppressLint("Range")
            String optionC = c.getString(c.getColumnIndex(CLM_OPTION_C));
            @SuppressLint("Range")
            String optionD = c.getString(c.getColumnIndex(CLM_OPTION_D));
            @SuppressLint("Range")
            String optionE = c.getString(c.getColumnIndex(CLM_OPTION_E));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            mcq.setId(Id);
            mcq.setCategoryId(cateId);
            mcq.setQuestion(question);
            mcq.setOptionA(optionA);
            mcq.setOptionB(optionB);
            mcq.setOptionC(optionC);
            mcq.setOptionD(optionD);
            mcq.setOptionE(optionE);
            mcq.setAnswer(answer);
            mcq.setExplanation(explanation);
            mcq.setExplanationType(explanationType);
            mcq.setBookmark(bookmark);

            McqList.add(mcq);
        }
        c.close();

        return McqList;
    }

    /**
     * Returns one page, in Id order, of the MCQ rows whose Bookmark equals 1, from every category.
     */
    public ArrayList<Mcq> getBookmarkMcq(String offSet, String rowCountPerPage) {
        // Same paging text as getMcq: offSet "0" with rowCountPerPage "10" returns the first ten
        // bookmarked rows.
        String orderBy = "Id ASC LIMIT "+rowCountPerPage+" OFFSET "+offSet ;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_MCQ;
        // Rows match when Bookmark equals 1, so a row stays listed until bookmarkMultichoise
        // writes another value to it.
        String[] selectionArgs = {"1"};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_BOOK_MARK+"=? ", selectionArgs, null, null, orderBy);
        ArrayList<Mcq> McqList = new ArrayList<>();
        while (c.moveToNext()) {
            Mcq mcq = new Mcq();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range") String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String optionA = c.getString(c.getColumnIndex(CLM_OPTION_A));
            @SuppressLint("Range")
            String optionB = c.getString(c.getColumnIndex(CLM_OPTION_B));
            @SuppressLint("Range")
            String optionC = c.getString(c.getColumnIndex(CLM_OPTION_C));
            @SuppressLint("Range")
            String optionD = c.getString(c.getColumnIndex(CLM_OPTION_D));
            @SuppressLint("Range")
            String optionE = c.getString(c.getColumnIndex(CLM_OPTION_E));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            mcq.setId(Id);
            mcq.setCategoryId(cateId);
            mcq.setQuestion(question);
            mcq.setOptionA(optionA);
            mcq.setOptionB(optionB);
            mcq.setOptionC(optionC);
            mcq.setOptionD(optionD);
            mcq.setOptionE(optionE);
            mcq.setAnswer(answer);
            mcq.setExplanation(explanation);
            mcq.setExplanationType(explanationType);
            mcq.setBookmark(bookmark);

            McqList.add(mcq);
        }
        c.close();

        return McqList;
    }

    /*-------------------------------------------------------------------------OBJECTIVE TABLE------------------------------------------------------------*/
    private static final String TABLE_OBJECTIVE = "objective";

    /**
     * Returns one page of objective questions for a category in Id order; these rows have no
     * option columns.
     */
    public ArrayList<Objective> getObjective(String categoryId, String offSet, String rowCountPerPage) {
        // The page window works as in getMcq: offset "10" with count "10" gives the second page,
        // rows 11 to 20.
        String orderBy = "Id ASC LIMIT "+rowCountPerPage+" OFFSET "+offSet ;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_OBJECTIVE;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, orderBy);
        ArrayList<Objective> ObjectiveList = new ArrayList<>();
        while (c.moveToNext()) {
            Objective objective = new Objective();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range") String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            objective.setId(Id);
            objective.setCategoryId(cateId);
            objective.setQuestion(question);
            objective.setAnswer(answer);
            objective.setExplanation(explanation);
            objective.setExplanationType(explanationType);
            objective.setBookmark(bookmark);

            ObjectiveList.add(objective);
        }
        c.close();

        return ObjectiveList;
    }

    /**
     * Returns all objective rows from every category in one list, sorted by Id and unpaged.
     */
    public ArrayList<Objective> getAllObjective() {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_OBJECTIVE;

        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, null, null, null, null, CLM_ID);
        ArrayList<Objective> ObjectiveList = new ArrayList<>();
        while (c.moveToNext()) {
            Objective objective = new Objective();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range") String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            objective.setId(Id);
            objective.setCategoryId(cateId);
            objective.setQuestion(question);
            objective.setAnswer(answer);
            objective.setExplanation(explanation);
            objective.setExplanationType(explanationType);
            objective.setBookmark(bookmark);

            ObjectiveList.add(objective);
        }
        c.close();

        return ObjectiveList;
    }

    /**
     * Returns one page of objective rows whose Bookmark equals 1, from all categories, ordered by
     * Id.
     */
    public ArrayList<Objective> getBookmarkObjective(String offSet, String rowCountPerPage) {
        String orderBy = "Id ASC LIMIT "+rowCountPerPage+" OFFSET "+offSet ;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_OBJECTIVE;
        // Rows bookmarked through bookmarkObjective with the value 1 match here.
        String[] selectionArgs = {"1"};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_BOOK_MARK+"=? ", selectionArgs, null, null, orderBy);
        ArrayList<Objective> ObjectiveList = new ArrayList<>();
        while (c.moveToNext()) {
            Objective objective = new Objective();
            @SuppressLint("Range")
            int Id = c.getInt(c.getColumnIndex(CLM_ID));
            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range") String question = c.getString(c.getColumnIndex(CLM_QUESTION));
            @SuppressLint("Range")
            String answer = c.getString(c.getColumnIndex(CLM_ANSWER));
            @SuppressLint("Range")
            String explanation = c.getString(c.getColumnIndex(CLM_EXPLANATION));
            @SuppressLint("Range")
            String explanationType = c.getString(c.getColumnIndex(CLM_EXPLANATION_TYPE));
            @SuppressLint("Range")
            int bookmark = c.getInt(c.getColumnIndex(CLM_BOOK_MARK));
            objective.setId(Id);
            objective.setCategoryId(cateId);
            objective.setQuestion(question);
            objective.setAnswer(answer);
            objective.setExplanation(explanation);
            objective.setExplanationType(explanationType);
            objective.setBookmark(bookmark);

            ObjectiveList.add(objective);
        }
        c.close();

        return ObjectiveList;
    }

    /**
     * Counts the objective rows in one category through the cursor's row count; a caller can
     * divide it by the page size to know how many pages getObjective has.
     */
    public int getObjectiveSize(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_OBJECTIVE;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        int result = c.getCount();
        c.close();
        return result;
    }

    /**
     * Counts the MCQ rows in one category the same way, matching the set that getMcq pages
     * through.
     */
    public int getMcqSize(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_QUESTION, CLM_OPTION_A,CLM_OPTION_B,CLM_OPTION_C,CLM_OPTION_D,CLM_OPTION_E,CLM_ANSWER,CLM_EXPLANATION,CLM_EXPLANATION_TYPE,CLM_BOOK_MARK};
        String sqlTables = TABLE_MCQ;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        int result = c.getCount();
        c.close();
        return result;
    }
    /*-------------------------------------------------------------------------EXPAND TABLE------------------------------------------------------------*/
    private static final String TABLE_EXPAND = "expand";

    /**
     * The expand table is keyed by MainTabId together with MainSerialNo; SubSerialNo and
     * SubCategory describe each child row.
     */
    private static final String CLM_MAIN_SERIAL_NUMBER = "MainSerialNo";
    private static final String CLM_SUB_SERIAL_NUMBER = "SubSerialNo";
    private static final String CLM_SUB_CATEGORY = "SubCategory";

    /**
     * Returns the sub-categories under one main entry; both arguments must match for a row to be
     * included.
     */
    public ArrayList<Expand> getExpand(String mainTabId, String mainSerialNo) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_MAIN_TAB_ID, CLM_MAIN_SERIAL_NUMBER, CLM_SUB_SERIAL_NUMBER,CLM_SUB_CATEGORY,CLM_TABLE_NAME,CLM_CATEGORY_ID};
        String sqlTables = TABLE_EXPAND;
        String[] selectionArgs = {mainTabId,mainSerialNo};
        qb.setTables(sqlTables);
        // The two placeholders take mainTabId and mainSerialNo in that order, as laid out in
        // selectionArgs.
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_MAIN_TAB_ID+"=?  AND "+CLM_MAIN_SERIAL_NUMBER+"=? ", selectionArgs, null, null, null);
        ArrayList<Expand> expandList = new ArrayList<>();
        while (c.moveToNext()) {
            Expand expand = new Expand();
            @SuppressLint("Range")
            String mainTId = c.getString(c.getColumnIndex(CLM_MAIN_TAB_ID));
            @SuppressLint("Range")
            String mainSerialNum = c.getString(c.getColumnIndex(CLM_MAIN_SERIAL_NUMBER));
            @SuppressLint("Range")
            String subSerialNo = c.getString(c.getColumnIndex(CLM_SUB_SERIAL_NUMBER));
            @SuppressLint("Range")
            String subCategory = c.getString(c.getColumnIndex(CLM_SUB_CATEGORY));
            @SuppressLint("Range")
            String tableName = c.getString(c.getColumnIndex(CLM_TABLE_NAME));
            @SuppressLint("Range")
            String categoryId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));


            expand.setMainTabId(mainTId);
            expand.setMainSerialNo(mainSerialNum);
            expand.setSubSerialNo(subSerialNo);
            expand.setSubCategory(subCategory);
            expand.setTableName(tableName);
            expand.setCategoryId(categoryId);

            expandList.add(expand);
        }
        c.close();

        return expandList;
    }

    /*-------------------------------------------------------------------------DESCRIPTIVE TABLE------------------------------------------------------------*/
    private static final String TABLE_DESCRIPTIVE = "descriptive";
    /**
     * Link and LinkType are the only content columns read from descriptive.
     */
    private static final String CLM_LINK = "Link";
    private static final String CLM_LINK_TYPE = "LinkType";

    /**
     * Reads the descriptive row for a category into one Descriptive object; Id is selected but not
     * copied.
     */
    public Descriptive getDescriptive(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_LINK, CLM_LINK_TYPE};
        String sqlTables = TABLE_DESCRIPTIVE;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        Descriptive descriptive = new Descriptive();
        // Every matching row overwrites the same object, so with several rows the last one
        // returned wins, and with none the object keeps its defaults.
        while (c.moveToNext()) {

            @SuppressLint("Range")
            String cateId = c.getString(c.getColumnIndex(CLM_CATEGORY_ID));
            @SuppressLint("Range")
            String Link = c.getString(c.getColumnIndex(CLM_LINK));
            @SuppressLint("Range")
            String linkType = c.getString(c.getColumnIndex(CLM_LINK_TYPE));

            descriptive.setCategoryId(cateId);
            descriptive.setLink(Link);
            descriptive.setLinkType(linkType);

        }
        c.close();

        return descriptive;
    }

    /**
     * Counts descriptive rows for a category, letting a caller check for content before calling
     * getDescriptive.
     */
    public int getDescriptiveSize(String categoryId) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {CLM_ID, CLM_CATEGORY_ID, CLM_LINK, CLM_LINK_TYPE};
        String sqlTables = TABLE_DESCRIPTIVE;
        String[] selectionArgs = {categoryId};
        qb.setTables(sqlTables);
        Cursor c = mDatabase.query(sqlTables, sqlSelect, CLM_CATEGORY_ID+"=? ", selectionArgs, null, null, null);
        int result = c.getCount();
        c.close();
        return result;
    }

    /**
     * Writes bookMarkValue into Bookmark for the exam row with this Id; the database stays open
     * and the update count is ignored.
     */
    public void bookmarkExam(int id,int bookMarkValue) {

        String strFilter = String.valueOf(id);

        ContentValues values = new ContentValues();
        values.put(CLM_BOOK_MARK, bookMarkValue);
        mDatabase.update(TABLE_EXAMS, values, CLM_ID + "=? ", new String[]{strFilter});
    }

    /**
     * Same update on the mcq table; writing 1 makes the row appear in getBookmarkMcq and any other
     * value removes it from there.
     */
    public void bookmarkMultichoise(int id,int bookMarkValue) {

        String strFilter = String.valueOf(id);

        ContentValues values = new ContentValues();
        values.put(CLM_BOOK_MARK, bookMarkValue);
        mDatabase.update(TABLE_MCQ, values, CLM_ID + "=? ", new String[]{strFilter});
    }

    /**
     * Same update on the objective table; writing 1 makes the row appear in getBookmarkObjective,
     * and any other value removes it.
     */
    public void bookmarkObjective(int id,int bookMarkValue) {

        String strFilter = String.valueOf(id);

        ContentValues values = new ContentValues();
        values.put(CLM_BOOK_MARK, bookMarkValue);
        mDatabase.update(TABLE_OBJECTIVE, values, CLM_ID + "=? ", new String[]{strFilter});
    }



}
