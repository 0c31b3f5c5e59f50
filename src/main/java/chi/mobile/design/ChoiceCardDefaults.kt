/*
 * Supplies card styling read from ChoiceTheme, so every getter and the color function must run
 * inside composition.
 */
package chi.mobile.design

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.design.modifier.Shadow
import ia.ChoiceTheme

object ChoiceCardDefaults {
    /**
     * Any color left out falls back to the theme's card scheme before it reaches Material3
     * CardDefaults.
     */
    @Composable
    fun cardColors(
        containerColor: Color = ChoiceTheme.colorScheme.card.container,
        contentColor: Color = ChoiceTheme.colorScheme.card.content,
    ): CardColors = CardDefaults.cardColors(
        containerColor = containerColor,
        contentColor = contentColor,
    )

    val shape: Shape
        @Composable
        get() = ChoiceTheme.shapes.card

    /**
     * Each read builds a new one-element array holding the default shadow.
     */
    val Shadows: Array<Shadow>
        @Composable
        get() = arrayOf(Shadow.defaultShadow())
}
