/*
 * Lays out the rewards member card: inside RewardsInfoCardBox, a bounded, shadowed Surface holds a
 * Box. The Box's first child is the EliteLevelBanner pinned top-end, and its second is a column
 * with the logo, member name and number, point total and a closing elite icon. Both the banner and
 * RewardsInfoCardBox receive model.currentEliteLevel, so the card's tier color and label come from
 * one field. Two weighted spacers share the leftover height, so the middle block sits between the
 * logo and the bottom icon.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.design.modifier.cardShadow

import ia.AppTheme


import app.keys.AppImages
import app.keys.AppStrings

import decimal.Decimal

import app.ui.text2.Text

import app.res.theme.RewardsStrings

@Composable
fun MemberCard(
    model: MemberCard,
    modifier: Modifier = Modifier,
    overlayContentPadding: PaddingValues = MemberCardDefaults.contentPadding(),
) {
    RewardsInfoCardBox(model.currentEliteLevel, modifier) {
        // System-bar insets are applied before the 80dp vertical padding, so the card keeps that
        // margin beyond the bars; sizeIn then caps the card itself at 360 by 580dp.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 80.dp, bottom = 80.dp)
                .sizeIn(maxWidth = 360.dp, maxHeight = 580.dp)
                .cardShadow(),
            shape = AppTheme.shapes.large,
            color = AppTheme.colors.background.base,
        ) {
            Box {
                EliteLevelBanner(
                    eliteLevel = model.currentEliteLevel,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = AppTheme.spacing.medium),
                )
                // Because it is drawn after the banner, this column sits above it wherever they
                // overlap; overlayContentPadding, which defaults to
                // MemberCardDefaults.contentPadding(), sets how far the content is inset from the
                // card edges.
                Column(
                    modifier = Modifier
                        .padding(overlayContentPadding),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                ) {
                    // Filling the bounded Surface lets the two weighted spacers split whatever
                    // height the fixed children leave over.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                    ) {
                        Image(
                            painter = painterResource(AppImages.memberCardLogo),
                            contentDescription = stringResource(AppStrings.memberCardLogoDescription),
                            modifier = Modifier
                                .size(width = 100.dp, height = 61.dp),
                        )
                        // Each weighted spacer gets half the leftover height but never less than
                        // 20dp; e.g. 200dp left over gives 100dp above the name block and 100dp
                        // below the points.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 20.dp),
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            Text(
                                text = model.fullName(),
                                style = AppTheme.typography.headline,
                            )
                            Text(
                                text = model.memberNumber().visual,
                                style = AppTheme.typography.body,
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(20.dp),
                        )
                        Text(
                            text = buildAnnotatedString {
                                withStyle(AppTheme.typography.title.toSpanStyle()) {
                                    // Under standard decimal-format pattern rules, the "#,###"
                                    // pattern groups the integer part by thousands, so 12500
                                    // points shows as 12,500.
                                    append(Decimal(model.points).format("#,###"))
                                }
                                // The space is appended inside the caption span, so the gap
                                // between the number and the label takes the caption style rather
                                // than the title style.
                                withStyle(AppTheme.typography.caption.toSpanStyle()) {
                                    append(" ")
                                    append(stringResource(RewardsStrings.pointsLabel))
                                }
                            },
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 20.dp),
                        )
                        // Aligned to the column's end with 12dp padding; the null description
                        // keeps this decorative icon out of accessibility announcements.
                        Image(
                            painter = painterResource(AppImages.eliteLevelIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(12.dp),
                        )
                    }
                }
            }
        }
    }
}
