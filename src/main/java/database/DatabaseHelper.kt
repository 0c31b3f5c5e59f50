/*
 * Opens the SQLite database through SQLiteOpenHelper and hands all schema work to an ordered list
 * of steps. A new database runs each step's createSchema, while any version change runs each
 * step's migrate. runBlocking collects every returned Flow, so the steps finish one after another
 * on the calling thread.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lorrovia.sdk.ubform.db.campaign.defaultevent.d_2
import com.lorrovia.sdk.ubform.db.campaign.defaultevent.e_2
import app.formcache.FormSchema
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import records.RecordTable
import schema.SchemaTable

internal class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * Steps run in this list order, each finishing before the next begins.
     */
    private val migrations = listOf(
        SchemaTable(),
        FormSchema(),
        com.lorrovia.sdk.ubform.db.campaign.c_2(),
        RecordTable(),
        d_2(),
        e_2(),
        com.lorrovia.sdk.ubform.db.campaign.defaultevent.c_2()
    )

    /**
     * Creates the schema of every migration step.
     */
    override fun onCreate(db: SQLiteDatabase?) = runBlocking {
        db ?: return@runBlocking
        // A Flow does no work until collected, so collect() is what applies each step.
        migrations.forEach { it.createSchema(db).collect() }
    }

    /**
     * If the user upgrades to a later version.
     */
    override fun onUpgrade(dbInstance: SQLiteDatabase?, oldVersion: Int, newVersion: Int) = runBlocking {
        dbInstance ?: return@runBlocking
        migrations.forEach { it.migrate(dbInstance).collect() }
        Unit
    }

    /**
     * If the user rolls back to an earlier version.
     */
    override fun onDowngrade(dbInstance: SQLiteDatabase?, oldVersion: Int, newVersion: Int) = runBlocking {
        dbInstance ?: return@runBlocking
        migrations.forEach { it.migrate(dbInstance).collect() }
        Unit
    }

    companion object {
        private const val DATABASE_NAME = "lorrovia.db"
        /**
         * Raising or lowering this number makes SQLiteOpenHelper call onUpgrade or onDowngrade on
         * next open.
         */
        private const val DATABASE_VERSION = 10
    }
}
