/*
 * Holds optional callbacks; onClose, when set, receives the closed value.
 */
package app.di5

data class Callbacks<T: Any> (
	val onClose: ((T) -> Unit)? = null,
)
