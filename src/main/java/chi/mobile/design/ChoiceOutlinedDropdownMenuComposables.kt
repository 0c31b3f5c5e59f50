/*
 * Supplies the trailing arrow for the outlined dropdown menu, wrapped in
 * ChoiceOutlinedTextFieldDefaults.TrailingIcon.
 */
package chi.mobile.design

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import resources.painterResource

object ChoiceOutlinedDropdownMenuComposables {

    // Turns the arrow over while the menu is expanded.
    val trailingIcon: @Composable (Boolean) -> Unit = { expanded ->
        ChoiceOutlinedTextFieldDefaults.TrailingIcon {
            // 180 degrees flips the arrow while expanded; 360 is a full turn, so the collapsed
            // arrow looks unrotated. The null description leaves it out of accessibility
            // announcements.
            Icon(
                painter = painterResource(ThemeTokens.dropdownArrow()),
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 360f),
            )
        }
    }
}
