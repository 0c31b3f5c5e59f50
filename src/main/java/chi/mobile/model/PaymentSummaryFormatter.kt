/*
 * Renders an Address2 as text in three shapes: a multi-line block, a short city, subdivision and
 * country line, and one comma-separated line.
 */
package chi.mobile.model

fun Address2.formatAddressLines(): String {
    val lines = listOfNotNull(
        line1?.takeIf { it.isNotEmpty() },
        line2?.takeIf { it.isNotEmpty() },
        line3?.takeIf { it.isNotEmpty() }
    )
    val cityState = listOfNotNull(
        city?.takeIf { it.isNotEmpty() },
        subdivision?.takeIf { it.isNotEmpty() },
        postalCode?.takeIf { it.isNotEmpty() },
        country?.takeIf { it.isNotEmpty() }
    )
    // Street lines are joined by newlines, then one newline, then the comma-joined locality, so an
    // address with only city "Paris" and country "FR" gives "\nParis, FR".
    return lines.joinToString(separator = "\n") + "\n" + cityState.joinToString(separator = ", ")
}

fun Address2.formatCardLines(): String {
    val parts = mutableListOf<String>()
    // Unlike the other two formatters, empty strings are kept here, so an empty subdivision yields
    // "Lyon, , FR", and postal code is never included.
    city?.let { parts.add(it) }
    subdivision?.let { parts.add(it) }
    country?.let { parts.add(it) }
    return parts.joinToString(separator = ", ")
}

fun Address2.formatSummaryLine(): String {
    val parts = listOfNotNull(
        line1?.takeIf { it.isNotEmpty() },
        line2?.takeIf { it.isNotEmpty() },
        line3?.takeIf { it.isNotEmpty() },
        city?.takeIf { it.isNotEmpty() },
        subdivision?.takeIf { it.isNotEmpty() },
        postalCode?.takeIf { it.isNotEmpty() },
        country?.takeIf { it.isNotEmpty() }
    )
    return parts.joinToString(separator = ", ")
}
