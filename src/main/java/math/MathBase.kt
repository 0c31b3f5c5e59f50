/*
 * Open base class, with no members, that `MathUtils` extends.
 */
package math

internal open class MathBase
