package names

/**
 * A person's name as it is shown: surrounding blanks trimmed and each part written with a capital
 * first letter and the rest in lower case, so "JOHN" and "john" both show as "John" and
 * "mary-ann o'neil" as "Mary-Ann O'neil".
 */
fun String.formatName(): String =
    trim().lowercase().split(" ").filter { it.isNotEmpty() }.joinToString(" ") { word ->
        word.split("-").joinToString("-") { part -> part.replaceFirstChar { it.titlecase() } }
    }
