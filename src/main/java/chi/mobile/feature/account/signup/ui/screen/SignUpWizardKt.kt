/*
 * Provides small helpers for the sign-up wizard: looking up the route text of the current sign-up
 * screen from the flow state, and drawing a text link that acts as a button.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import navigation.ModifyFlowState
import ia.ChoiceTheme
import app.ui.text2.Text
import ui.displaytext.DisplayText

// Route of the current screen when it is a sign-up screen, otherwise the empty text.
internal fun ModifyFlowState.findRoute(): DisplayText {
    // as? yields null instead of throwing when the current screen is some other type.
    val signUpScreen = currentScreen() as? SignUpScreen
    return signUpScreen?.route ?: DisplayText.empty()
}

@Composable
internal fun LinkButton(
    text: DisplayText,
    onClick: () -> Unit
) {
    // The link color is provided as the content color for what is inside, and the current text
    // style is copied with only the decoration changed, so font and size still come from the
    // surrounding style.
    CompositionLocalProvider(LocalContentColor provides ChoiceTheme.colors.link.base) {
        // Role.Button makes accessibility services announce the text as a button.
        Text(
            text = text,
            modifier = Modifier.clickable(
                role = Role.Button,
                onClick = onClick
            ),
            style = LocalTextStyle.current.copy(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
