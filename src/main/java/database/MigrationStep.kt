/*
 * One database step: builds or migrates its schema through a returned Flow.
 */
package database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

internal interface MigrationStep {
    fun createSchema(dbInstance: SQLiteDatabase): Flow<Unit>
    fun migrate(dbInstance: SQLiteDatabase): Flow<Unit>
}
