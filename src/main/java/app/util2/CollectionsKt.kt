/*
 * Index-based list helpers. filterNotNull copies the non-null elements in order, and joinToString
 * builds a string through joinTo and appendElement. The two throw helpers raise the named
 * exceptions with the given message.
 */
package app.util2

/**
 * A given transform takes priority over the element's type. Without one, a null element goes
 * through Appendable.append(CharSequence), which writes "null"; a Char is appended as a single
 * character, and anything else through toString.
 */
private fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        appendable.append(transform(element))
    } else if (element == null || element is CharSequence) {
        appendable.append(element as CharSequence?)
    } else if (element is Char) {
        appendable.append(element)
    } else {
        appendable.append(element.toString())
    }
}

fun <T : Any> filterNotNull(list: List<T?>): List<T> {
    // Sized to the input so adding the non-null elements never needs to grow the list.
    val result = ArrayList<T>(list.size)
    val size = list.size
    for (i in 0 until size) {
        val o = list[i]
        if (o != null) {
            result.add(o)
        }
    }

    return result
}

private fun <T, A : Appendable> joinTo(
    list: List<T>,
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    val size = list.size
    for (i in 0 until size) {
        val element = list[i]
        // The separator is written before the limit check, so a truncated result ends with a
        // separator before the marker. For example, [a, b, c] with limit 2, separator ", " and
        // truncated "..." yields "a, b, ...".
        if (++count > 1) {
            buffer.append(separator)
        }
        // A negative limit never falls in the range, so every element is written. With limit 0,
        // the first element breaks the loop immediately, leaving only prefix, marker and postfix.
        if (limit in 0..(count - 1)) {
            break
        }
        appendElement(buffer, element, transform)
    }
    // The marker is added only when the loop stopped early: with limit equal to the list size,
    // count ends at the size and the range check fails.
    if (limit in 0..(count - 1)) {
        buffer.append(truncated)
    }
    buffer.append(postfix)
    return buffer
}

fun <T> joinToString(
    list: List<T>,
    separator: CharSequence = "",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "",
    transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(list, StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

/**
 * Declared to return Nothing, so a call can stand in expression positions such as the right side
 * of an elvis.
 */
fun throwNoSuchElement(message: String): Nothing {
    throw NoSuchElementException(message)
}

fun throwUnsupported(message: String) {
    throw UnsupportedOperationException(message)
}
