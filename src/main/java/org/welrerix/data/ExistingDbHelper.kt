package org.welrerix.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Helper class to be able to access an existing database instance.
 */
class ExistingDbHelper(context: Context, databaseName: String) :
    SQLiteOpenHelper(context, databaseName, null, 1) {

    /**
     * Empty hooks leave the old file's tables untouched whatever its stored version. The default
     * onDowngrade would throw instead.
     */
    override fun onCreate(db: SQLiteDatabase): Unit = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int): Unit = Unit

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int): Unit = Unit
}
