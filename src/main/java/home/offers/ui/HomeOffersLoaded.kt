/*
 * Renders a horizontally scrolling row of offer cards, with an optional featured offer placed
 * ahead of the list. HomeOffersLoaded sizes every card from the measured container width and gives
 * each card an analytics position. HomeOffersItem logs a click event with that position. It then
 * either dispatches the offer's action through the ActionHandler or, when the offer has detail
 * text, opens a dialog whose confirm button closes it and dispatches the action. Each card keeps
 * its own remembered dialog-visibility flag.
 */
package home.offers.ui

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsProvider
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceCardDefaults
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ThemeTokens
import app.ui.text2.Text as AppText
import app.image.ChoiceImage
import app.home.offer.HomeOffer
import ui.displaytext.DisplayText
import ia.ChoiceTheme

@Composable
fun HomeOffersLoaded(offers: List<HomeOffer>, featuredOffer: HomeOffer? = null, modifier: Modifier = Modifier) {
	// constraints.maxWidth is in pixels, so it is scaled and then converted to dp; for example
	// 400px at density 2 gives 340px, which is 170dp.
	BoxWithConstraints(modifier = modifier) {
		// Each card takes 85% of the available width so the next one peeks in
		val itemMaxWidth = with(LocalDensity.current) { (constraints.maxWidth * 0.85f).toDp() }

		// IntrinsicSize.Min makes the row as tall as the tallest card needs, so fillMaxSize on
		// each card stretches every card to that shared height, never below 92dp.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(IntrinsicSize.Min)
				.horizontalScroll(rememberScrollState())
				.padding(16.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
		) {
			// Featured offer first (if exists)
			if (featuredOffer != null) {
				HomeOffersItem(
					offer = featuredOffer,
					modifier = Modifier.width(itemMaxWidth).fillMaxSize().heightIn(min = 92.dp),
				)
			}

			// The featured card keeps the default position 0, so list indices shift by one when it
			// is present: the third offer logs position 3 with a featured offer and 2 without.
			offers.forEachIndexed { index, offer ->
				HomeOffersItem(
					offer = offer,
					modifier = Modifier.width(itemMaxWidth).fillMaxSize().heightIn(min = 92.dp),
					position = if (featuredOffer != null) index + 1 else index,
				)
			}
		}
	}
}

@Composable
fun HomeOffersItem(
	offer: HomeOffer,
	modifier: Modifier = Modifier,
	position: Int = 0,
	actionHandler: ActionHandler = LocalActionHandler.current,
) {
	// Plain remember keeps this flag only while the card stays in composition.
	var sheetVisible by remember { mutableStateOf(false) }
	val colors = ChoiceCardDefaults.cardColors(
		ChoiceTheme.colors.card.background,
		ChoiceTheme.colors.card.content,
	)

	ChoiceCard(
		onClick = {
			AnalyticsProvider.tracker("Home")?.logEvent("promo_$position")

			// Offers with details open a dialog first; others run their action directly
			if (offer.detail != DisplayText.Empty) {
				sheetVisible = true
			} else {
				actionHandler.dispatch(offer.action)
			}
		},
		modifier = modifier,
		colors = colors,
	) {
		// Intrinsic height lets the image's fillMaxHeight match the text column instead of growing
		// unbounded.
		Row(
			modifier = Modifier
				.fillMaxSize()
				.height(IntrinsicSize.Min),
			verticalAlignment = Alignment.CenterVertically,
		) {
			ChoiceImage(
				offer.image,
				null,
				Modifier.width(90.dp).fillMaxHeight(),
				contentScale = ContentScale.Crop,
			)

			Spacer(Modifier.width(16.dp))

			// weight(1f) gives the text all width left after the 90dp image, the spacers and the
			// icon.
			Column(
				modifier = Modifier.padding(vertical = 10.dp).weight(1f),
				verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
			) {
				AppText(offer.title, style = ChoiceTheme.typography.title)
				AppText(offer.caption, style = ChoiceTheme.typography.body)
			}

			Spacer(Modifier.width(8.dp))

			// The trailing icon follows the same test as the click handler, so detail offers and
			// direct-action offers look different.
			if (offer.detail != DisplayText.Empty) {
				Icon(
					painter = painterResource(ThemeTokens.errorOutline),
					contentDescription = null,
				)
			} else {
				Icon(
					painter = painterResource(ThemeTokens.arrowForward),
					contentDescription = null,
				)
			}

			Spacer(Modifier.width(16.dp))
		}
	}

	if (sheetVisible) {
		val closeSheet = { sheetVisible = false }
		// Confirm closes the dialog before dispatching the action. Tapping outside or pressing
		// Close only hides it.
		ChoiceAlertDialog(
			onDismissRequest = { closeSheet() },
			confirmButton = {
				ChoiceTertiaryButton(
					onClick = {
						closeSheet()
						actionHandler.dispatch(offer.action)
					},
				) {
					AppText(offer.button)
				}
			},
			title = { AppText(offer.title) },
			text = { AppText(offer.detail) },
			dismissButton = {
				ChoiceTertiaryButton(onClick = { closeSheet() }) {
					Text(text = "Close")
				}
			},
		)
	}
}
