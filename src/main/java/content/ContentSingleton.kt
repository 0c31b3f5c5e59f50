/*
 * Empty singleton object in the content package, with no members.
 */
package content

object ContentSingleton {
}
