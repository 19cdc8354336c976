/*
 * Wraps an SQLite database holding a single user table of profile and office-hours fields.
 * DatabaseHelper creates the table the first time the database file is opened and rebuilds it when
 * DATABASE_VERSION rises. open() must be called before insertContact or getContact, since db stays
 * null until then. deletOneRecord opens and closes the database by itself, which also closes it
 * for any caller still holding db.
 */
package com.elverio.salary.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAdapter {
	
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


	
	private static final String DATABASE_NAME = "Diamond";
	private static final String DATABASE_TABLE = "user";
	private static final int DATABASE_VERSION = 1;
	Context contextRef;
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;
	
	
	/**
	 * Every column is not null, so inserts must supply all of them; insertContact fills the two
	 * check time columns itself.
	 */
	private static final String DATABASE_CREATE =
        "create table user (_id integer primary key autoincrement, "
    		+ "username text not null, lastname text not null," +
                "mobileno text not null,salary integer not null," +
                "desigination text not null,ofctimefrom text not null," +
                "ofctimeto text not null,checkintime text not null,"+
                "checkouttime text not null);"
        ;
	
	
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) 
		{

			try {
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		/**
		 * This runs when DATABASE_VERSION exceeds the stored version. Dropping the table discards
		 * all stored rows before it is recreated.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			 
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
			
		}
	}
	
	public DatabaseAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
	
	//---opens the database---
    public DatabaseAdapter open() throws SQLException 
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }
    
  //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
	

	//---insert a contact into the database---
    public long insertContact(String username,String lastname, String mobileno, 
    		String salary,String desigination,String ofctimefrom,String ofctimeto) 
    {
        ContentValues initialValues = new ContentValues();
        
        initialValues.put(KEY_USERNAME, username);
        initialValues.put(KEY_LASTNAME, lastname);
        initialValues.put(KEY_MOBILENUM, mobileno);
        // Salary arrives as a String but the column is declared integer; SQLite's type affinity
        // stores numeric text as an integer.
        initialValues.put(KEY_SALARY, salary);
        initialValues.put(KEY_DESIGINATION, desigination);
        initialValues.put(KEY_OFFICETIMEFROM, ofctimefrom);
        initialValues.put(KEY_OFFICETIMEto, ofctimeto);       
        // Fixed placeholder texts satisfy the not null constraint on the check time columns, which
        // no method here updates.
        initialValues.put(KEY_CHECKINTIME, "aaa");
        initialValues.put(KEY_CHECKOUT, "bbb");
        
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

    public Cursor getContact(int rowId) {

        Cursor mCursor =
        		db.rawQuery("select * from user where _id="+rowId,null);

        if (mCursor != null) {

            // Positions the cursor on the matching row. With no match, moveToFirst returns false
            // and the cursor stays empty. The caller owns the cursor and must close it.
            mCursor.moveToFirst();

        }
        return mCursor;
    }
    
    
    public int deletOneRecord(int id){
    	
    		 open();
    	 // Returns the number of rows removed, or 0 if no row has that id.
    	 int deleted = db.delete(DATABASE_TABLE, KEY_ROWID + "=" + id, null) ;
    	 close();
    	 return deleted;
    	
    }
	
}
