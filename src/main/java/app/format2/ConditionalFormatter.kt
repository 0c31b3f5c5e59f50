/*
 * Picks the first rule whose predicate matches the value and formats with its formatter alone; if
 * no predicate matches, nothing is written.
 */
package app.format2

class ConditionalFormatter<T>(formatters: List<Pair<(T) -> Boolean, Formatter2<T>>>) : Formatter2<T> {

    private val rules: List<Pair<(T) -> Boolean, Formatter2<T>>> = formatters

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        for ((predicate, formatter) in rules) {
            if (predicate(obj)) {
                formatter.format(obj, builder, minusNotRequired)
                // Stopping here keeps later matching rules from also appending.
                break
            }
        }
    }

}
