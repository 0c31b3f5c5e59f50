/*
 * Defines Compose content blocks as top-level lambda values, so each block is one shared instance
 * that callers pass into slot parameters. The choice section header is built from a title lambda.
 * Each of the three choices has a text lambda and an icon lambda, and each icon lambda wraps a
 * private image lambda in a 48dp rounded tile. The title lambdas read LocalUseAlternateStyle while
 * they compose, so the style follows whatever value the calling composition provides.
 */
package chi.mobile.feature.property.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.DesignIcons
import app.ui.theme.ColorTokens
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import ui.displaytext.DisplayText
import resources.PropertyStrings
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import ia.ChoiceTheme

// Title of the choice section; the style follows the composition-local flag.
private val sectionTitleText: @Composable () -> Unit = {
    displayText(
        stringResource(PropertyStrings.sectionTitle),
        style = if (LocalUseAlternateStyle.current) ChoiceTheme.typography.titleAlternate else ChoiceTheme.typography.title,
    )
}

/**
 * The ColumnScope receiver means this block can only be invoked inside a Column. It turns both
 * dividers off and puts 12dp above and below the header.
 */
internal val choiceSectionContent: @Composable ColumnScope.() -> Unit = {
    ChoiceSectionDivider(
        header = sectionTitleText,
        showTopDivider = false,
        showBottomDivider = false,
        contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp),
    )
}

/**
 * Wraps the resolved string in DisplayText.of and renders it through displayTextSource in body
 * style.
 */
internal val firstChoiceText: @Composable () -> Unit = {
    displayTextSource(DisplayText.of(stringResource(PropertyStrings.firstChoiceLabel)), style = ChoiceTheme.typography.body)
}

/**
 * Padding comes before size in the chain, so the 24dp icon sits inside 12dp on each side: 12 + 24
 * + 12 = 48dp, which exactly fills the 48dp tile in firstChoiceIcon.
 */
private val firstChoiceIconImage: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignIcons.firstChoice),
        contentDescription = "",
        modifier = Modifier.padding(12.dp).size(24.dp),
    )
}

// Rounded tile holding the leading icon of a choice item.
internal val firstChoiceIcon: @Composable RowScope.() -> Unit = {
    Surface(
        modifier = Modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        color = ColorTokens.placeholderIconBackground,
        content = firstChoiceIconImage,
    )
}

/**
 * Same pattern as firstChoiceText, with only the label resource changed.
 */
internal val secondChoiceText: @Composable () -> Unit = {
    displayTextSource(DisplayText.of(stringResource(PropertyStrings.secondChoiceLabel)), style = ChoiceTheme.typography.body)
}

/**
 * Same 12 + 24 + 12 = 48dp layout as the first image, so it fills its tile.
 */
private val secondChoiceIconImage: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignIcons.secondChoice),
        contentDescription = "",
        modifier = Modifier.padding(12.dp).size(24.dp),
    )
}

/**
 * The RowScope receiver ties this to a Row. It uses the same size, corner radius and colour as the
 * first choice's tile.
 */
internal val secondChoiceIcon: @Composable RowScope.() -> Unit = {
    Surface(
        modifier = Modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        color = ColorTokens.placeholderIconBackground,
        content = secondChoiceIconImage,
    )
}

/**
 * Unlike the first two choices, this passes the plain string to displayText without wrapping it in
 * DisplayText.
 */
internal val thirdChoiceText: @Composable () -> Unit = {
    displayText(stringResource(PropertyStrings.thirdChoiceLabel), style = ChoiceTheme.typography.body)
}

private val thirdChoiceIconImage: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DesignIcons.thirdChoice),
        contentDescription = "",
        modifier = Modifier.padding(12.dp).size(24.dp),
    )
}

internal val thirdChoiceIcon: @Composable RowScope.() -> Unit = {
    Surface(
        modifier = Modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        color = ColorTokens.placeholderIconBackground,
        content = thirdChoiceIconImage,
    )
}

/**
 * Like the choice section title, the style is chosen from LocalUseAlternateStyle each time it
 * composes. The text goes through DisplayText.of and displayTextSource.
 */
internal val secondSectionTitleText: @Composable () -> Unit = {
    displayTextSource(
        DisplayText.of(stringResource(PropertyStrings.secondSectionTitle)),
        style = if (LocalUseAlternateStyle.current) ChoiceTheme.typography.titleAlternate else ChoiceTheme.typography.title,
    )
}

/**
 * It has no modifier, so sizing is left to Icon's own defaults.
 */
internal val previousImageIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(DesignIcons.previousImage), contentDescription = "Previous Image")
}

/**
 * It differs from previousImageIcon only in its painter resource and has the same description.
 */
internal val previousImageAltIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(DesignIcons.previousImageAlt), contentDescription = "Previous Image")
}
