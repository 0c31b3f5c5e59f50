/*
 * Creates the forms table that caches form structures by id, and on migration drops and recreates
 * it, discarding every cached row. Both statements fill the %s templates with the table and column
 * names, so creation and migration share one table definition.
 */
package app.formcache

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.utils.ext.j_2
import database.MigrationStep
import kotlinx.coroutines.flow.Flow

class FormSchema : MigrationStep {
    val tableName: String = "forms"
    val dropTemplate: String = "DROP TABLE IF EXISTS %s"
    val createTemplate: String = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    override fun createSchema(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return j_2.a(sqLiteDatabase) { database ->
            val statement = createTableStatement()
            database.execSQL(statement)
        }
    }

    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return j_2.a(sqLiteDatabase) { database ->
            val statements = listOf(
                dropTableStatement(),
                createTableStatement()
            )
            statements.forEach { statement ->
                database.execSQL(statement)
            }
        }
    }

    /**
     * Yields CREATE TABLE IF NOT EXISTS forms (id VARCHAR PRIMARY KEY, form VARCHAR);
     */
    fun createTableStatement(): String {
        return String.format(
            createTemplate,
            tableName,
            "id",
            "form"
        )
    }

    fun dropTableStatement(): String {
        return String.format(dropTemplate, tableName)
    }

    companion object
}
