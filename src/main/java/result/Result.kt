/*
 * Sealed outcome type; Error's Nothing type lets it stand for any Result.
 */
package result

sealed interface Result<out T> {
    data class Success<T>(val data: T) : Result<T>
    data class Error(val exception: Throwable) : Result<Nothing>
}
