/*
 * Caches category and size lists in a local SQLite database named "CeramicSearch" and reads them
 * back as spinner entries. Each insert, delete, emptiness check and fetch opens the database, runs
 * its statement and closes it again, so no connection is held between calls. isEmptyCategory and
 * isEmptySize report whether a table has any row, and the delete methods clear a whole table. The
 * fetch methods put a placeholder entry with id "0" ahead of the stored rows.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import beans.BeanSize;
import beans.BeanSpinnerCategory;

import java.util.ArrayList;

public class DataBaseHelperCeramic extends SQLiteOpenHelper{
	
	
	private static final String DATABASE_NAME = "CeramicSearch";
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_NAME_CATEGORY = "category";
	private static final String TABLE_NAME_SIZE = "size";

	
	public DataBaseHelperCeramic(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// The name, factory and version arguments are ignored; the fixed name and version 3 are
		// always used.
		super(context, DATABASE_NAME , null, DATABASE_VERSION);
		
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Each table has an autoincrement id plus a server id and a text label.
		db.execSQL("create table '"+TABLE_NAME_CATEGORY+"'"+"(id integer primary key autoincrement, cid integer, cat_name text )");
		db.execSQL("create table '"+TABLE_NAME_SIZE+"'"+"(id integer primary key autoincrement, size_id integer, inch text )");

	}
	/**
	 * Does nothing on upgrade, so a device with an older database version keeps its existing
	 * tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}
	//Insert Data to category Table
	public void insertCategoryData(BeanSpinnerCategory beanCategory){
		
		// The null first value lets SQLite assign the id, and the bound values fill cid and
		// cat_name in column order.
		SQLiteDatabase db=this.getReadableDatabase();
		//QUERY 
		db.execSQL("insert into '"+TABLE_NAME_CATEGORY+"'"+
				" values (null,?,?) ", new Object[]{beanCategory.getCatId(), beanCategory.getCatName()});
		db.close();
		
	}
	
	//Insert Data to size Table
	public void insertSizeData(BeanSize size){
		
		SQLiteDatabase db=this.getReadableDatabase();
		//QUERY 
		db.execSQL("insert into '"+TABLE_NAME_SIZE+"'"+" values (null,?,?) ", new Object[]{size.getId(), size.getInch()});
		db.close();
		
	}
	//DELETE TABLE INT CATEGORY
	
	public void deleteCategory(){
		
		SQLiteDatabase db=this.getReadableDatabase();
		db.execSQL("delete from "+TABLE_NAME_CATEGORY);
		db.close();
	}
	
	//DELETE TABLE INT SIZE
	
	public void deleteSize(){
		
		SQLiteDatabase db=this.getReadableDatabase();
		db.execSQL("delete from "+TABLE_NAME_SIZE);
		db.close();
	}
	
	//CHECK TABLE DATABASE IS EMPTY OR NOT
		public boolean isEmptyCategory(){
			SQLiteDatabase db=this.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME_CATEGORY, null);
			// moveToFirst returns false when there is no row, so an empty table gives true.
			if(cursor.moveToFirst() != true){
				cursor.close();
				db.close();
				return true;
			}
			
			cursor.close();
			db.close();
			return false;
			
		}
		
		//CHECK TABLE DATABASE IS EMPTY OR NOT
		public boolean isEmptySize(){
			SQLiteDatabase db=this.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME_SIZE, null);
			if(cursor.moveToFirst() != true){
				cursor.close();
				db.close();
				return true;
			}
			cursor.close();
			db.close();
			return false;
			
		}
	
	//FETCH DATA FROM CATEGORY
	public ArrayList<BeanSpinnerCategory> getCategoryData(){
		ArrayList<BeanSpinnerCategory> catList=new ArrayList<BeanSpinnerCategory>();
		// Any failure is printed, and the list built so far is returned, so the result is never
		// null.
		try {
			
			SQLiteDatabase db=this.getReadableDatabase();
			//QUERY
			
			Cursor cursor=db.rawQuery("select cid,cat_name from '"+TABLE_NAME_CATEGORY+"'", null);
		
			// The placeholder goes first, so an empty table yields a one-item list. Ids are read
			// as strings, so a cid of 5 becomes "5".
			catList.add(new BeanSpinnerCategory("0", "Select Categories"));
			
			if(cursor.moveToFirst()){
				do {
					String catId=cursor.getString(0);
					String catName=cursor.getString(1);
					
					catList.add(new BeanSpinnerCategory(catId, catName));
					
				} while (cursor.moveToNext());
			}		
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return catList;

	}
	
	//FETCH DATA FROM SIZE
		public ArrayList<BeanSize> getSizeData(){
			ArrayList<BeanSize> sizeList=new ArrayList<BeanSize>();
			try {
				
				SQLiteDatabase db=this.getReadableDatabase();
				//QUERY
				
				Cursor cursor=db.rawQuery("select size_id,inch from '"+TABLE_NAME_SIZE+"'", null);
			
				// Same placeholder scheme as the categories, here with "Select Size".
				sizeList.add(new BeanSize("0", "Select Size"));
				
				if(cursor.moveToFirst()){
					do {
						String id=cursor.getString(0);
						String inch=cursor.getString(1);
						
						sizeList.add(new BeanSize(id, inch));
						
					} while (cursor.moveToNext());
				}		
				cursor.close();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return sizeList;

		}
	
}
