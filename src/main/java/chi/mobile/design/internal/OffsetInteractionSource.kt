package chi.mobile.design.internal

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The interactions of [source], with every press moved by [offset] (subtracted from its position),
 * so an indication drawn by a smaller child is centred where the press was. Releases and cancels
 * name the moved press they end.
 */
internal class OffsetInteractionSource(
    private val source: InteractionSource,
    private val offset: Offset,
) : InteractionSource {

    override val interactions: Flow<Interaction> = flow {
        val movedPresses = mutableMapOf<PressInteraction.Press, PressInteraction.Press>()

        emitAll(source.interactions.map { interaction ->
            when (interaction) {
                is PressInteraction.Press -> PressInteraction.Press(interaction.pressPosition - offset)
                    .also { movedPresses[interaction] = it }

                is PressInteraction.Release ->
                    PressInteraction.Release(movedPresses.remove(interaction.press) ?: interaction.press)

                is PressInteraction.Cancel ->
                    PressInteraction.Cancel(movedPresses.remove(interaction.press) ?: interaction.press)

                else -> interaction
            }
        })
    }
}
