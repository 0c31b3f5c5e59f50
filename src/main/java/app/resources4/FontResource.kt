/*
 * Wraps one integer font resource id with no further behavior.
 */
package app.resources4

class FontResource(
    val fontResourceId: Int,
)
