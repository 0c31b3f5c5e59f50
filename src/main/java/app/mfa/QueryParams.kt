package app.mfa

import xh0.v1_2

/**
 * A null value adds nothing; any other value is added as its toString() text.
 */
fun v1_2.appendIfNotNull(name: String, value: Any?) {
    value?.let { f(name, it.toString()) }
}
