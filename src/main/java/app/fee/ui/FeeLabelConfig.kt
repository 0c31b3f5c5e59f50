package app.fee.ui

import ui.displaytext.DisplayText

interface FeeLabelConfig {
  /** Whether tapping the label opens the fee details dialog. */
  val isEnabled: Boolean
    get() = true

  val text: DisplayText

  val priceText: DisplayText

  /** Whether the label starts with an info icon. */
  val showInfoIcon: Boolean
    get() = true

  /**
   * RoomFeeLabelConfig implements both, and FeesLabel casts to this type when its dialog opens.
   */
  interface FeeLabelLines {
    val title: DisplayText

    val subtitle: DisplayText
  }
}
