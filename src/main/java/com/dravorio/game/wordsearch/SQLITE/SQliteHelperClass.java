/*
 * Keeps the custom word list in one SQLite table of customlist.db. Items are added, listed in id
 * order, checked by exact text, and deleted by text or all at once. The helper creates the table
 * when the database is first opened.
 */
package com.dravorio.game.wordsearch.SQLITE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravorio.game.wordsearch.model.DataModellist;

/**
 * One table of custom items: column 0 is the id, column 1 the item text.
 */
public class SQliteHelperClass extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "customlist.db";
    static final String TABLE_NAME = "customitems";
    static final String COL_ID = "ID";
    static final String COL_ITEM = "ITEM";

    public SQliteHelperClass(Context context) {
        // This is schema version 1; raising it makes onUpgrade drop the table and every stored
        // item.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes ID the rowid, so an insert that leaves it out gets an id
        // assigned by SQLite.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL_ID + " INTEGER PRIMARY KEY, " + COL_ITEM + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertDatalist(DataModellist dataModellist) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_ITEM, dataModellist.getItem());
        // insert returns -1 on failure, which becomes false.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor getAllData() {
        // The caller must close the returned cursor.
        return getWritableDatabase().query(TABLE_NAME, new String[]{COL_ID, COL_ITEM}, null, null, null, null, COL_ID);
    }

    public boolean checkIfMyTitleExists(String item) {
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COL_ID}, COL_ITEM + " = ?", new String[]{item}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void delete(String item) {
        // Removes every row with exactly this text, not just one.
        getWritableDatabase().delete(TABLE_NAME, COL_ITEM + " = ?", new String[]{item});
    }

    public void deleteData() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
