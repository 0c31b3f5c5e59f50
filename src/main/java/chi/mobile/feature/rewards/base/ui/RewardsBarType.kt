/*
 * Names the two bar variants: top bar and search bar.
 */
package chi.mobile.feature.rewards.base.ui

internal enum class RewardsBarType {
    TopBar,
    SearchBar,
}
