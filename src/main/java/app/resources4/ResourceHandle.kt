/*
 * Wraps one integer resource id with no further behavior.
 */
package app.resources4

class ResourceHandle(
    val resourceId: Int,
)
