/*
 * Describes a category by its name and a list of tags.
 */
package app.loyalty

interface Category {

    val tags: List<String>

    val name: String

}
