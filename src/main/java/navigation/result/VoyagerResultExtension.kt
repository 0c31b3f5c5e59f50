package navigation.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import g6.b_2
import h6.a_2

class VoyagerResultExtension(private val navigator: b_2) : a_2 {

  /**
   * A snapshot state map, so composables reading it recompose on writes.
   */
  private val results = mutableStateMapOf<String, Any?>()

  override fun a(navigator: b_2) {
    // nothing to do
  }

  fun setCurrentResult(result: Any?) {
    setResult(navigator.m().key, result)
  }

  /**
   * Unlike storeResult, this also calls navigator.q() after storing.
   */
  fun setResult(key: String, result: Any? = null) {
    results[key] = result
    navigator.q()
  }

  fun storeResult(screenKey: String, result: Any?) {
    results[screenKey] = result
  }

  fun clearResult(screenKey: String) {
    results.remove(screenKey)
  }

  /**
   * Keyed on both key and value, so a new value for the same key yields a fresh State.
   */
  @Composable
  fun <T> getResult(screenKey: String): State<T?> {
    @Suppress("UNCHECKED_CAST")
    val result = results[screenKey] as T?
    return remember(screenKey, result) {
      // reading the result consumes it from the store
      derivedStateOf {
        // The first read removes the entry from the store, while the returned State keeps the
        // captured value.
        results.remove(screenKey)
        result
      }
    }
  }
}
