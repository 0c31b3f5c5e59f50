package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ia.ChoiceTheme

object MemberCardDefaults {
    /** The padding of the member card's logo, name, number and points: the theme's medium spacing on every side. */
    @Composable
    fun contentPadding(): PaddingValues = PaddingValues(ChoiceTheme.spacing.medium)
}
