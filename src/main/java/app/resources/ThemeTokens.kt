package app.resources

import app.resources4.FormattedText
import com.drabenix.android.R

/** The texts of the hotel search preferences screen. */
object ThemeTokens {
    fun amenitiesTab(): FormattedText = FormattedText(R.string.amenities)

    fun brandsTab(): FormattedText = FormattedText(R.string.brands)

    fun clearAllLabel(): FormattedText = FormattedText(R.string.resourcesThemeTokens_clearAllLabel)

    fun headerDescription(): FormattedText = FormattedText(R.string.resourcesThemeTokens_headerDescription)

    fun headerTitle(): FormattedText = FormattedText(R.string.resourcesThemeTokens_headerTitle)

    fun screenTitle(): FormattedText = FormattedText(R.string.resourcesThemeTokens_screenTitle)
}
