/*
 * Keeps screen results in a snapshot state map keyed by string. setResult and setCurrentResult
 * store and pop the navigator, storeResult only stores, and getResult hands a stored value to
 * composition once and then removes it.
 */
package navigation.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.lifecycle.NavigatorDisposable

class VoyagerResultExtension(private val navigator: Navigator) : NavigatorDisposable {

  private val results = mutableStateMapOf<String, Any?>()

  override fun onDispose(navigator: Navigator) {
    // nothing to do
  }

  fun setCurrentResult(result: Any?) {
    // Uses the top screen's key, so the result is filed under the screen being popped.
    setResult(navigator.lastItem.key, result)
  }

  /**
   * Unlike storeResult, this also calls navigator.pop() after storing.
   */
  fun setResult(key: String, result: Any? = null) {
    results[key] = result
    navigator.pop()
  }

  fun storeResult(screenKey: String, result: Any?) {
    results[screenKey] = result
  }

  fun clearResult(screenKey: String) {
    results.remove(screenKey)
  }

  @Composable
  fun <T> getResult(screenKey: String): State<T?> {
    @Suppress("UNCHECKED_CAST")
    val result = results[screenKey] as T?
    return remember(screenKey, result) {
      // reading the result consumes it from the store
      derivedStateOf {
        // Because the entry is removed on first read, a later composition finds no entry and
        // yields null.
        results.remove(screenKey)
        result
      }
    }
  }
}
