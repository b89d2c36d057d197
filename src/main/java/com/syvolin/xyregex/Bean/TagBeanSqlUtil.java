/*
 * Opens one SQLite database through a lazily made singleton and maps TagBean to rows of its one
 * table. add writes with replace-on-conflict, and searchAll reads every row in id order by column
 * position. The two deletes remove either all rows or those with a given name.
 */
package com.syvolin.xyregex.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.xyregex.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the TagBeans in SQLite. Names are unique: adding a record replaces the one with the same
 * id or the same name.
 */
public class TagBeanSqlUtil {

    private static final String TABLE = "tag_bean";
    private static TagBeanSqlUtil mInstance;
    private final SQLiteOpenHelper mHelper;

    private TagBeanSqlUtil() {
        // The helper needs MyApp's context, so getInstance must not run before the application's
        // onCreate has set it.
        mHelper = new SQLiteOpenHelper(MyApp.getContext(), "tag_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // searchAll reads columns by index in this order, and the UNIQUE name is what
                // makes add replace a record of the same name.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, regex TEXT, type INTEGER, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized TagBeanSqlUtil getInstance() {
        if (mInstance == null) {
            mInstance = new TagBeanSqlUtil();
        }
        return mInstance;
    }

    public void add(TagBean tagBean) {
        ContentValues values = new ContentValues();
        // A null id lets SQLite assign the next key.
        values.put("id", tagBean.getId());
        values.put("name", tagBean.getName());
        values.put("regex", tagBean.getRegex());
        values.put("type", tagBean.getType());
        values.put("time", tagBean.getTime());
        // REPLACE deletes the clashing row and inserts the new one: adding "a" again with a null
        // id removes the old "a" and stores it under a new, larger id, so it moves to the end of
        // searchAll.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<TagBean> searchAll() {
        List<TagBean> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 4 are id, name, regex, type and time, as created above.
                list.add(new TagBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
            }
        }
        return list;
    }

    public void delAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void delByName(String name) {
        mHelper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }
}
