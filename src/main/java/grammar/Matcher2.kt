/*
 * Contract for anything that reports whether an input string matches, as a Boolean.
 */
package grammar

interface Matcher2 {
    fun matches(input: String): Boolean
}
