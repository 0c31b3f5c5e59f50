/*
 * Picks an icon set from the rating source and draws a medium rating with it. Clicks call
 * onReviewsClicked.
 */
package property.reviews.ui

import androidx.compose.runtime.Composable
import app.hotel.model2.HotelRating
import chi.mobile.design.ChoiceRatingDefaults
import chi.mobile.design.ChoiceRatingMedium
import decimal.Decimal
import property.reviews.model.ReviewSource

/**
 * Shows the property rating, with the rating icons chosen by the rating source.
 */
@Composable
fun PropertyReviews(rating: HotelRating, onReviewsClicked: () -> Unit, forceMobileReviewsFlow: Boolean) { val resolvedSource = ReviewSource.from(rating.source); val strategy = when (resolvedSource) { ReviewSource.TA -> ChoiceRatingDefaults.tripAdvisorIcons(); ReviewSource.BA -> ChoiceRatingDefaults.icons(); else -> ChoiceRatingDefaults.icons() }
    // A missing value or maxValue becomes zero before the Float conversion, and a missing review
    // count becomes 0. For example, value 4.5 with a null maxValue gives 4.5f and 0f.
    // tripAdvisorIcons is used only for source TA. Every other source, BA included, gets the
    // default icons.
    if (forceMobileReviewsFlow) ChoiceRatingMedium((rating.value ?: Decimal.ZERO).toFloat(), (rating.maxValue ?: Decimal.ZERO).toFloat(), rating.reviews ?: 0, onClick = { onReviewsClicked() }, icons = strategy)
    else ChoiceRatingMedium((rating.value ?: Decimal.ZERO).toFloat(), (rating.maxValue ?: Decimal.ZERO).toFloat(), rating.reviews ?: 0, onClick = { onReviewsClicked() }, icons = strategy) }
