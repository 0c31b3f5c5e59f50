/*
 * Internal enum with three category constants, whose ordinals run from zero to two in declaration
 * order.
 */
package chi.mobile.feature.home.base.ui

internal enum class LogCategory {
    Icon,

    MemberBar,

    SearchBar
}
