package app.search.previouslybooked

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import com.drabenix.android.R

// Shared composable content lambdas used by FavoriteHotelsSection.
internal object FavoriteHotelsSectionSingletons {

    val headerContent: @Composable () -> Unit = {
        displayTextSource(stringResource(R.string.favoriteHotels))
    }

    val leadingContent: @Composable () -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(icon = ThemeTokens.favoritesIcon())
    }
}
