/*
 * Open ViewModel base that widens onCleared to public; both scope fields read viewModelScope.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

open class ScopedViewModel : ViewModel() {
    private val firstScope = viewModelScope
    private val secondScope = viewModelScope

    public override fun onCleared() {
        super.onCleared()
    }
}
