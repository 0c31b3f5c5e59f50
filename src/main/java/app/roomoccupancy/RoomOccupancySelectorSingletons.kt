/*
 * Holds the alert content that RoomOccupancySelector passes to ChoiceAlertBox as object-level
 * values, so every composition receives the same lambda instances. selectorLambda renders a
 * ChoiceAlert whose icon slot is loadingLambda and whose text slot is iconLambda.
 */
package app.roomoccupancy

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.res.Strings
import app.ui.text2.displayText
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import icons.InformationIcon
import resources.plainStringResource

object RoomOccupancySelectorSingletons {
	private val loadingLambda: @Composable () -> Unit = @Composable {
		InformationIcon()
	}

	private val iconLambda: @Composable () -> Unit = @Composable {
		displayText(text = plainStringResource(Strings.iconLabel))
	}

	/**
	 * The BoxScope argument is ignored, so the alert content is always the same icon and label.
	 */
	val selectorLambda: @Composable (BoxScope) -> Unit = @Composable {
		ChoiceAlert(
			modifier = Modifier
				.padding(ChoiceAlertBoxDefaults.contentPadding()),
			icon = loadingLambda,
			text = iconLambda,
		)
	}

}
