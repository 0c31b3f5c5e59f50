/*
 * Declares one operation that takes a DestroyHandler and registers it.
 */
package app.font

interface DestroyRegistry {
   fun register(destroyHandler: DestroyHandler)
}
