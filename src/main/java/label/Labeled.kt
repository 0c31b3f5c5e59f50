/*
 * Gives implementing types a single read-only label string.
 */
package label

interface Labeled {
    val label: String
}
