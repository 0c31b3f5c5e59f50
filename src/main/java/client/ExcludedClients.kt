package client

/**
 * A booking made under a company client id (a corporate or negotiated account) is excluded from
 * consumer offers such as travel insurance; a missing or empty id is not.
 */
fun String?.isExcludedClient(): Boolean = !isNullOrEmpty()
