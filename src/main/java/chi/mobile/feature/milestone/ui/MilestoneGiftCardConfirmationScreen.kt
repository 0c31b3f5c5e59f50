/*
 * Draws a confirmation screen whose only per-instance content is the address passed to the
 * constructor; every other text is a fixed IconStyle value or a literal. Content runs inside
 * AnalyticsScope, reads the navigator from LocalNavigator and lays out everything inside
 * ChoiceBasicScaffold. The body holds an image, a heading block, two sections that each open with
 * a divider, and one bottom button. That button pops this screen off the navigator stack, and
 * nothing else on the screen reacts to input. A LaunchedEffect then reports the screen view to
 * analytics.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import analytics3.AnalyticsScope

import chi.mobile.design.ChoiceButton
import chi.mobile.design.ChoiceSectionDivider

import app.banner.model.ImageSource

import app.image.ChoiceImage

import cafe.adriel.voyager.navigator.LocalNavigator

import ui.style.ColorStyle
import ui.style.IconStyle

import choice.scaffold.ChoiceBasicScaffold

import app.screenkey.ScreenKey

import app.ui.text2.Text
import app.ui.text2.Text as ChoiceText

import ia.ChoiceTheme

/**
 * The address is shown exactly as given under the IconStyle.fillKey label, and it is not checked
 * or formatted here.
 */
class MilestoneGiftCardConfirmationScreen(
    private val address: String,
) : ScreenKey {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val card = requireNotNull(LocalNavigator.current)

            // The bottom bar holds the screen's only action: calling pop on card goes back to the
            // previous screen.
            ChoiceBasicScaffold(
                title = IconStyle.shareKey,
                navigationIcon = iconLambda,
                bottomBar = {
                    ChoiceButton(
                        onClick = { card.pop() },
                        content = tertiaryButtonLambda,
                    )
                }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // Because padding comes after sizeIn in the chain, the 80 dp minimum in each
                    // direction includes the vertical padding, not just the image.
                    ChoiceImage(
                        image = ImageSource.fromResource(ColorStyle.confirmationImage),
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(
                                minWidth = 80.dp,
                                minHeight = 80.dp,
                            )
                            .padding(
                                vertical = ChoiceTheme.spacing.imagePadding,
                            ),
                    )

                    // The two heading texts sit 8 dp apart and use the same horizontal content
                    // padding as the rows further down.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = ChoiceTheme.spacing.contentPadding,
                            ),
                        verticalArrangement = Arrangement.spacedBy(
                            space = 8.dp,
                        ),
                    ) {
                        Text(
                            text = IconStyle.textKey,
                            style = ChoiceTheme.typography.heading,
                        )
                        Text(
                            text = IconStyle.panKey,
                        )
                    }

                    // Only the top line of the divider is drawn, so each section is closed off
                    // from the content above it but not from the content below; the header content
                    // comes from textLambda.
                    ChoiceSectionDivider(
                        header = textLambda,
                        modifier = Modifier
                            .padding(
                                top = ChoiceTheme.spacing.contentPadding,
                            ),
                        showTopDivider = true,
                        showBottomDivider = false,
                    )

                    // SpaceBetween together with fillMaxWidth keeps IconStyle.lineKey at the start
                    // edge and the fixed text "1" at the end edge, whatever the screen width.
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = ChoiceTheme.spacing.contentPadding,
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = IconStyle.lineKey,
                        )
                        // ChoiceText is the same Text function imported under a second name.
                        ChoiceText(text = "1")
                    }

                    ChoiceSectionDivider(
                        header = trailingIconLambda,
                        modifier = Modifier
                            .padding(
                                top = ChoiceTheme.spacing.contentPadding,
                            ),
                        showTopDivider = true,
                        showBottomDivider = false,
                    )

                    // The gap between the address group and the footer group comes from
                    // ChoiceTheme.spacing.itemGap, while the label and value inside the address
                    // group sit 8 dp apart.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = ChoiceTheme.spacing.contentPadding,
                            ),
                        verticalArrangement = Arrangement.spacedBy(
                            space = ChoiceTheme.spacing.itemGap,
                        )
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(
                                space = 8.dp,
                            ),
                        ) {
                            Text(
                                text = IconStyle.fillKey,
                            )
                            ChoiceText(
                                text = address,
                                style = ChoiceTheme.typography.emphasized,
                            )
                        }

                        // No spacing is set here, so the two footer texts stack directly against
                        // each other.
                        Column {
                            Text(
                                text = IconStyle.footerKey,
                                style = ChoiceTheme.typography.emphasized,
                            )
                            Text(
                                text = IconStyle.undoKey,
                            )
                        }
                    }
                }
            }

            // Because the effect is keyed on analytics, trackScreen runs once when the screen
            // enters composition. It runs again only if a different analytics instance arrives,
            // and not on every recomposition.
            LaunchedEffect(
                key1 = analytics,
            ) {
                analytics.trackScreen("Redeem Confirmation")
            }
        }
    }
}
