package grammar

/**
 * Sealed root of the grammar node types, so a `when` over Grammar can be checked for
 * exhaustiveness.
 */
sealed class Grammar {

}
