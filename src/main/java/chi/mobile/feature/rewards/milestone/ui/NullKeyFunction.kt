/*
 * A key function that ignores its argument and always returns null.
 */
package chi.mobile.feature.rewards.milestone.ui

object NullKeyFunction : (Any?) -> Nothing? {
    public override fun `invoke`(item: Any?): Nothing? = null
}
