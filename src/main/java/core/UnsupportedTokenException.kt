package core

/**
 * Thrown when a JSON reader yields a token that the copying code cannot carry over.
 */
class UnsupportedTokenException(message: String) : Exception(message)
