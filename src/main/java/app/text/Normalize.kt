package app.text

private val whitespaceRun = "\\s+".toRegex()

/**
 * A display name with every run of white space, inner ones included, made one space and the ends
 * trimmed: "Dining  Rewards " becomes "Dining Rewards".
 */
fun String.normalize(): String = trim().replace(whitespaceRun, " ")
