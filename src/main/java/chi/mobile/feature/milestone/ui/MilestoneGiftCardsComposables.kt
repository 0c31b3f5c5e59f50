package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.DesignDrawables
import org.jetbrains.compose.resources.painterResource
import strings.MilestoneStrings
import app.ui.text2.Text

/**
 * Button content lambdas held as single instances in an object, so every caller passes the same
 * value.
 */
public object MilestoneGiftCardsComposables {

    /**
     * Content of the tertiary choice button: a label followed by an icon.
     */
    public val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(MilestoneStrings.giftCardsButtonLabel)
        Icon(
            painter = painterResource(DesignDrawables.arrowRight),
            contentDescription = null
        )
    }
}
