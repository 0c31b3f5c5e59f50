/*
 * Holds shared composable content for milestone gift card buttons, and its one member is the body
 * of the tertiary button.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import chi.mobile.design.DesignIcons
import dev.icerock.moko.resources.compose.painterResource
import strings.MilestoneStrings
import app.ui.text2.Text

/**
 * As an object, it creates the lambda once and shares it with every caller. The RowScope receiver
 * means it must be invoked inside a row, such as a button's content slot.
 */
public object MilestoneGiftCardsComposables {

    /**
     * Content of the tertiary choice button: a label followed by an icon.
     */
    public val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(MilestoneStrings.giftCardsButtonLabel))
        Icon(
            painter = painterResource(DesignIcons.arrowRight),
            contentDescription = null
        )
    }
}
