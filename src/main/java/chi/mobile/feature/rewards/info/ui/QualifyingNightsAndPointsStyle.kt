/*
 * Groups the text styles and colors for the qualifying nights and points display; captionStyle
 * copies textStyle2 unless set.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class QualifyingNightsAndPointsStyle(
    val textStyle1: TextStyle,
    val textStyle2: TextStyle,
    val infoIconColor: Color,
    val dividerColor: Color,
    val captionStyle: TextStyle = textStyle2,
)
