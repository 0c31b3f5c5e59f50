/*
 * Screen state: idle before any load, loading, failed with its throwable, or succeeded carrying a
 * model.
 */
package com.raltetia.core.ui

sealed interface ViewState<out T> {
    object LoadingIdle : ViewState<Nothing>
    object LoadingState : ViewState<Nothing>
    data class Error(val throwable: Throwable) : ViewState<Nothing>
    data class Success<T>(val model: T) : ViewState<T>
}
