/*
 * Stores the app's records in a local SQLite database with three tables: a user profile table,
 * daily check-in and check-out rows in usercheck, and credit or debit entries in userexpense.
 * Before the helper opens anything, the constructor copies a database file found at the root of
 * external storage into the app's own database path, but only when no internal database exists
 * yet. Each insert or update opens a writable database, writes one row built from a Data or
 * Dataexpense object, and closes it again. Query methods either return a cursor placed on its
 * first row or read every row into a list by column position, so those positions must follow the
 * column order set in onCreate.
 */
package com.elverio.salary.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * File name inside the app's database directory; the external path below repeats the same name
     * as its own literal, so renaming one does not rename the other.
     */
    private static final String DATABASE_NAME = "Diamond.db";
    /**
     * Raising this number makes onUpgrade drop all three tables and rebuild them empty.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE = "user";
    /**
     * Built once, when the class loads, from the external storage root.
     */
    private static final String DATABASE_PATH= Environment.getExternalStorageDirectory()+"/Diamond.db" ;
    /**
     * Primary key name used by all three tables; the usercheck and userexpense code also writes
     * "_id" as a literal.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_LASTNAME = "lastname";
    public static final String KEY_MOBILENUM = "mobileno";
    public static final String KEY_SALARY = "salary";
    public static final String KEY_DESIGINATION = "desigination";
    public static final String KEY_OFFICETIMEFROM = "ofctimefrom";
    public static final String KEY_OFFICETIMEto = "ofctimeto";
    public static final String KEY_CHECKINTIME = "checkintime";
    public static final String KEY_CHECKOUT = "checkouttime";

    /**
     * Runs the migration on every construction; after the first successful copy the internal file
     * exists, so later calls return straight away.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        moveExternalDatabase(context);
    }
    /**
     * Copies only when the external file is a regular file and no internal database exists; for
     * example, on the first launch with an external file present it is copied and then deleted,
     * and on later launches nothing happens.
     */
    private static void moveExternalDatabase(Context context) {
        File external = new File(DATABASE_PATH);
        if (!external.isFile() || doesDatabaseExist(context, DATABASE_NAME)) {
            return;
        }
        File internal = context.getDatabasePath(DATABASE_NAME);
        // The database directory may not exist before any database has been created, and without
        // it the FileOutputStream below would fail; the result of mkdirs is ignored.
        File parent = internal.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(external);
             OutputStream out = new FileOutputStream(internal)) {
            // Copies in 8 KB chunks and writes only the count actually read, so the final partial
            // chunk is not padded.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes a partial copy so the internal file stays absent and the next construction
            // tries the copy again; the external file is left in place.
            internal.delete();
            return;
        }
        // Reached only after a full copy, once try-with-resources has closed both streams; if this
        // delete fails, later runs still skip the copy because the internal file now exists.
        external.delete();
    }
    /**
     * Checks only that the file exists, not that it holds a valid database.
     */
    private static boolean doesDatabaseExist(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the user table. "long" is not one of SQLite's type words, so columns declared
        // that way get NUMERIC affinity.
        String CREATE_LIST = "create table " +DATABASE_TABLE+ " (" +
                KEY_ROWID + " integer primary key autoincrement, " +KEY_USERNAME + " text not null, " + KEY_LASTNAME + " text not null," +
                KEY_MOBILENUM + " long not null," + KEY_SALARY + " text not null," + KEY_DESIGINATION + " text not null," +
                KEY_OFFICETIMEFROM + " text not null," + KEY_OFFICETIMEto + " text not null," + KEY_CHECKINTIME + " text not null," +
                KEY_CHECKOUT + " text not null);";

        db.execSQL(CREATE_LIST);

        // usercheck columns in order are _id, date, checkin, checkout, difference, salary and
        // month; getAlldata reads them by these positions 0 to 6.
        CREATE_LIST = "create table " +"usercheck"+ " (" +
                KEY_ROWID + " integer primary key autoincrement, " +"date" + " text not null, " +"checkin" + " long not null," +
                "checkout" + " long not null," +"difference" + " text not null," +"salary" + " integer not null," +
        "month" + " integer not null);";

        db.execSQL(CREATE_LIST);

        // userexpense columns in order are _id, date, creadit, debit, description and month; any
        // query passed to getAllexpensedata must use the column name creadit as spelled here.
        CREATE_LIST = "create table " +"userexpense"+ " (" +
                KEY_ROWID + " integer primary key autoincrement, " +"date" + " text not null, " +"creadit" + " integer not null," +
                "debit" + " integer not null," +"description" + " text not null," +"month" + " integer not null);";

        db.execSQL(CREATE_LIST);

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row in all three tables before onCreate recreates them.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS usercheck");
        db.execSQL("DROP TABLE IF EXISTS userexpense");
        onCreate(db);
    }
    /**
     * Writes one user row; both check time columns are NOT NULL, so they are filled with fixed
     * literal strings.
     */
    public void insertContact(String username, String lastname,
                              long mobileno, String salary,String desigination,String ofctimefrom,String ofctimeto) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_USERNAME, username);
        values.put(KEY_LASTNAME, lastname);
        values.put(KEY_MOBILENUM, mobileno);
        values.put(KEY_SALARY, salary);
        values.put(KEY_DESIGINATION, desigination);
        values.put(KEY_OFFICETIMEFROM, ofctimefrom);
        values.put(KEY_OFFICETIMEto, ofctimeto);
        values.put(KEY_CHECKINTIME, "aaa");
        values.put(KEY_CHECKOUT, "bbb");

        db.insert(DATABASE_TABLE, null, values);
        // Each write closes the database, and the next call reopens it through
        // getWritableDatabase.
        db.close();
    }
    /**
     * Adds a new usercheck row; data.id is not written, because SQLite assigns _id itself.
     */
    public void insertcheckdata(Data data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("date", data.date);
        values.put("checkin", data.checkin);
        values.put("checkout", data.checkout);
        values.put("difference", data.diffe);
        values.put("salary", data.salary);
        values.put("month", data.month);

        db.insert("usercheck", null, values);
        db.close();
    }
    /**
     * Adds a new userexpense row; month is stored so that month-filtered queries can select it
     * later.
     */
    public void insertexpensedata(Dataexpense data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("date", data.date);
        values.put("creadit", data.credit);
        values.put("debit", data.debit);
        values.put("description", data.desc);
        values.put("month", data.month);
        db.insert("userexpense", null, values);
        db.close();
    }
    /**
     * Overwrites all five data columns of the row whose _id equals data.id. The id is quoted, but
     * the integer key column converts that text to a number for the comparison. When no row
     * matches, nothing changes.
     */
    public void updateexpensedata(Dataexpense data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("date", data.date);
        values.put("creadit", data.credit);
        values.put("debit", data.debit);
        values.put("description", data.desc);
        values.put("month", data.month);

        db.update("userexpense",values,"_id"+"='"+data.id+"'",null);
        db.close();
    }

    /**
     * Updates an existing usercheck row by data.id rather than inserting one. All six columns are
     * rewritten, so the caller must pass the stored check-in values together with the new
     * checkout.
     */
    public void insertcheckdataout(Data data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("date", data.date);
        values.put("checkin", data.checkin);
        values.put("checkout", data.checkout);
        values.put("difference", data.diffe);
        values.put("salary", data.salary);
        values.put("month", data.month);

        db.update("usercheck",values,"_id"+"='"+data.id+"'",null);
        db.close();
    }
    /**
     * Returns usercheck rows whose date text matches exactly, with the cursor already on the first
     * row; when there is no match the cursor is empty, so the caller must check getCount and then
     * close it.
     */
    public Cursor getContact(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM usercheck WHERE date = ?", new String[]{date});
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            File file = new File(DATABASE_PATH);
            if (file.exists() && !file.isDirectory())
                checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
                        SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }
    /**
     * Same as getContact, but selects the single usercheck row with the given _id.
     */
    public Cursor getdata(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM usercheck WHERE _id = '" + id+ "'", null);
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }
    /**
     * Reads every usercheck row in table order. Each column is read as a string and parsed, so a
     * stored value that is not an integer string makes the parse throw NumberFormatException.
     */
    public ArrayList<Data> getAlldata() {
        ArrayList<Data> contactList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "usercheck";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Data data = new Data();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setDate(cursor.getString(1));
                data.setCheckin(Long.parseLong(cursor.getString(2)));
                data.setCheckout(Long.parseLong(cursor.getString(3)));
                data.setDiffe(cursor.getString(4));
                data.setSalary(Integer.parseInt(cursor.getString(5)));
                data.setMonth(Integer.parseInt(cursor.getString(6)));
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open for the helper.
        cursor.close();
        return contactList;
    }

    /**
     * Runs the caller's SQL as given, and its result columns must keep userexpense positions 0 to
     * 4, as in "SELECT * FROM userexpense WHERE month = 3". Month is not copied into the returned
     * objects.
     */
    public ArrayList<Dataexpense> getAllexpensedata(String qu) {
        ArrayList<Dataexpense> contactList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(qu, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Dataexpense data = new Dataexpense();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setDate(cursor.getString(1));
                data.setCredit(Integer.parseInt(cursor.getString(2)));
                data.setDebit(Integer.parseInt(cursor.getString(3)));
                data.setDesc(cursor.getString(4));
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Same reader for usercheck through caller-supplied SQL, using positions 0 to 5; month is not
     * copied into the returned objects.
     */
    public ArrayList<Data> getAlldatamonthvise(String qu) {
        ArrayList<Data> contactList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(qu, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Data data = new Data();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setDate(cursor.getString(1));
                data.setCheckin(Long.parseLong(cursor.getString(2)));
                data.setCheckout(Long.parseLong(cursor.getString(3)));
                data.setDiffe(cursor.getString(4));
                data.setSalary(Integer.parseInt(cursor.getString(5)));
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

}
