/*
 * Reads and writes form structure strings keyed by form id.
 */
package app.formcache

import kotlinx.coroutines.flow.Flow

interface FormStore {
    fun loadForm(formId: String): Flow<String>

    fun saveForm(formId: String, formStructure: String): Flow<Int>
}
