/*
 * Lists the four presentation styles a choice dialog can take.
 */
package chi.mobile.design

enum class ChoiceDialogType {
    Standard,
    HalfBottomSheet,
    FullBottomSheet,
    BottomSheet,
}
