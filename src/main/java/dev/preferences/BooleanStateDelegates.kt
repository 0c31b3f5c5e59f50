/*
 * Connects one boolean PreferenceStore key to a property delegate backed by Compose state; the
 * stored value is loaded once, blocking, when the delegate is created.
 */
package dev.preferences

import androidx.compose.runtime.mutableStateOf
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.runBlocking
import prefs.PreferenceStore

fun PreferenceStore.asMutableBooleanState(key: String) =
    object : ReadWriteProperty<Any?, Boolean> {
        private val state = mutableStateOf(
            runBlocking { getBooleanPreference(key) }
        )

        override fun getValue(thisRef: Any?, property: KProperty<*>) = state.value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            // The value is stored first, so the state changes only after putBoolean returns
            // without throwing.
            runBlocking { putBoolean(key, value) }
            state.value = value
        }
    }
