package navigation

/**
 * A stack of [T] items (screens) that can be looked at, pushed onto and replaced at the top.
 */
interface ApplicationNavigator<T> {
    /** The item on top of the stack. */
    fun peek(): T

    /** Whether there is an item under the top one to go back to. */
    fun canPop(): Boolean

    /** Puts [item] on top of the stack. */
    fun push(item: T)

    /** Puts [item] in place of the top item. */
    fun replace(item: T)
}
