/*
 * Reads and writes rows of the forms table built by FormSchema, so the table and column names here
 * must match it.
 */
package app.formcache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.utils.ext.j_2
import kotlinx.coroutines.flow.Flow

class SqliteFormStore(private val database: SQLiteDatabase) : FormStore {

    override fun loadForm(formId: String): Flow<String> {
        return j_2.a(database) {
            val statement = "SELECT * FROM forms WHERE id = ?"
            // The cursor is closed by use; no matching row or no form column yields an empty
            // string.
            database.rawQuery(statement, arrayOf(formId)).use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("form")
                    if (columnIndex >= 0) cursor.getString(columnIndex) else ""
                } else ""
            }
        }
    }

    override fun saveForm(formId: String, formStructure: String): Flow<Int> {
        return j_2.a(database) { database ->
            val insertValues = ContentValues().apply {
                put("id", formId)
                put("form", formStructure)
            }
            // replace overwrites any row with the same id, the primary key; Android returns the
            // row id, or -1 on error.
            database.replace("forms", null, insertValues).toInt()
        }
    }
}
