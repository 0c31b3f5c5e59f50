package chi.mobile.design

import com.drabenix.android.R

/**
 * The plural id ChoiceIndicatorProvider wraps: the plurals resource choiceIndicatorProvider_StyleRecords.
 */
val StyleRecords: Int get() = R.plurals.choiceIndicatorProvider_StyleRecords
