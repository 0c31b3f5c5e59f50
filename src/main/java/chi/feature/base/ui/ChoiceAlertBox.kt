/*
 * Draws a bordered, full-width alert strip with a tinted icon to the left of a text label. It is
 * built as one box holding a row: a fixed-size column for the icon and a weighted column that
 * takes the remaining width for the text. Colors, font and text size default to theme values and
 * one bundled font, and callers can override each of them.
 */
package chi.feature.base.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import theme.BackgroundColor
import theme.ContentColor

/**
 * The modifier has no default, so every caller must pass one. It is applied before the box's own
 * sizing and drawing, so callers can add spacing or click handling outside them.
 */
@Composable
fun ChoiceAlertBox(
    backgroundColor: Color = BackgroundColor,
    borderColor: Color = ContentColor,
    @DrawableRes iconRes: Int,
    iconTint: Color = ContentColor,
    iconDescription: String,
    label: String,
    fontFamily: FontFamily = FontFamily(Font(R.font.label_font)),
    fontWeight: FontWeight = FontWeight.Medium,
    fontSize: TextUnit = 14.sp,
    textColor: Color = ContentColor,
    modifier: Modifier
) {
    // Height is capped at 60dp. The row adds 10dp of padding above and below, which leaves 40dp:
    // two 20sp text lines at the default font scale, so longer labels do not make the box taller.
    // The background is drawn before the border, so the 1dp border sits on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 60.dp)
            .background(backgroundColor)
            .border(1.dp, borderColor),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon column is 15dp square and its 3dp top padding sits inside that size. This
            // leaves the image a 15 by 12dp area and nudges it down toward the first text line.
            Column(
                modifier = Modifier
                    .size(15.dp)
                    .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = iconDescription,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(iconTint)
                )
            }
            // Weight 1 gives the text all the width left after the icon column and the 8dp gap, so
            // long labels wrap instead of running past the border.
            Column(
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
