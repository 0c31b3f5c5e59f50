/*
 * Renders a promotional credit-card banner in Jetpack Compose, in one of several layouts chosen by
 * the page it appears on. The view-model overload of TellenixBanner collects a nullable view state
 * and builds a click handler: either the caller's, or a default one that records an analytics
 * action and opens TellenixApplicationActivity with a deep-link URI. It then picks a layout by
 * pageName. The home footer uses HomeFooterCobrandBanner. GDP uses the international or the
 * checkout layout depending on isInternationalCurrency. Every other page uses the state-based
 * TellenixBanner inside a bordered card. Relative image paths are prefixed with an environment
 * base URL, and nothing is drawn until the first state arrives.
 */
package com.drabenix.android.feature.tellenix.ui

import android.content.Intent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import chi.feature.base.ui.ChoiceOrangeOutlinedButton
import app.ui.text2.HtmlText
import chi.feature.base.ui.LocalEnvironment as LocalAppEnvironment

import coil3.compose.AsyncImage

import com.drabenix.android.feature.tellenix.TellenixApplicationActivity
import com.drabenix.androidcommon.util.EnvironmentUrls

import app.deeplink.DeepLinkUrls

import design.BannerAccent
import design.BannerBackground
import design.ButtonOrange
import chi.mobile.design.ChoiceCard

import designsystem.R as DesignR

import footer.HomeFooterCobrandBanner

import app.booking.model.Banner

import chi.mobile.feature.tellenix.TellenixPage as PageName

import resources.R

import app.analytics2.Analytics

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Draws an image and an offer text on BannerBackground, then an optional end-aligned CTA and a
 * closing Divider. When either the points value or the statement credit is missing, the text
 * column stays empty, but the image and CTA still show.
 */
@Composable
fun CheckoutInternationalTellenixBanner(
    banner: TellenixBannerViewState,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Surface(color = BannerBackground) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(32.dp),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 32.dp,
                    )
            ) {

                // A URL starting with "http" (which also matches "https") is used as-is. Any other
                // value is appended directly to the environment's image base URL, with no
                // separator added. For example, "/img/a.png" becomes base + "/img/a.png". The same
                // rule is repeated in the other two image-showing layouts.
                banner.imageUrl?.let { url ->
                    val baseUrl = EnvironmentUrls.imageBaseUrl(LocalAppEnvironment.current)
                    val fullUrl =
                        if (url.startsWith("http")) url else baseUrl + url

                    // The placeholder drawable covers loading, load failure and a null model. The
                    // image keeps a fixed 105x65 dp box and is scaled to fit inside it.
                    AsyncImage(
                        model = fullUrl,
                        contentDescription = banner.imageAltText,
                        modifier = Modifier
                            .size(width = 105.dp, height = 65.dp)
                            .clip(MaterialTheme.shapes.medium),
                        placeholder = painterResource(R.drawable.tellenix_placeholder),
                        error = painterResource(R.drawable.tellenix_placeholder),
                        fallback = painterResource(R.drawable.tellenix_placeholder),
                        contentScale = ContentScale.Fit,
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Copying the properties into local vals lets the null check below smart-cast
                    // them to non-null values.
                    val pointsOfferValue = banner.pointsOfferValue
                    val statementCreditAmount = banner.statementCreditAmount
                    if (pointsOfferValue != null && statementCreditAmount != null) {
                        // The credit amount is passed to the string resource unchanged. The points
                        // value goes through DecimalFormat "#,###", which drops the fraction and
                        // adds the locale's grouping separator, so 25000 becomes "25,000" in a
                        // locale that groups with commas.
                        val description = stringResource(
                            R.string.tellenix_international_offer,
                            statementCreditAmount,
                            DecimalFormat(
                                "#,###"
                            ).format(pointsOfferValue.toDouble())
                        )
                        Text(
                            description,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )

                        Text(
                            stringResource(R.string.tellenix_international_offer_note),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        // The CTA appears only when ctaText is present. align(Alignment.End) is available here
        // because this call sits directly inside the outer Column's scope.
        banner.ctaText?.let { ctaText ->
            TextButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 12.dp)
            ) {
                Text(
                    ctaText,
                    color = colorResource(DesignR.color.tellenix_cta_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The arrow is decorative, so its null contentDescription keeps it out of
                // accessibility announcements.
                Image(
                    painter = painterResource(R.drawable.ic_cta_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }

        Divider()
    }
}

/**
 * Default card layout: a title tag on an accent background and an HTML body on the left, an
 * optional image on the right, and an optional full-width orange outlined CTA below. The click is
 * handed straight to onClick; the view-model overload supplies the real action.
 */
@Composable
fun TellenixBanner(banner: TellenixBannerViewState, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        Row {
            // weight(1f) makes Compose measure this column after the unweighted image and spacer.
            // The image therefore keeps its full 140 dp, and the text takes whatever width
            // remains.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.weight(1f),
            ) {
                Box(
                    modifier = Modifier
                        .background(BannerAccent)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    // Uses a custom font family built from a bundled font resource, so the title's
                    // look does not depend on the theme typography.
                    banner.title?.let {
                        Text(
                            it,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(DesignR.font.banner_title)),
                        )
                    }
                }

                // mobileBodyHtml goes to HtmlText, which is given the raw string as-is.
                banner.mobileBodyHtml?.let { text ->
                    HtmlText(
                        text,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }

            banner.imageUrl?.let { url ->
                val baseUrl = EnvironmentUrls.imageBaseUrl(LocalAppEnvironment.current)
                val fullUrl =
                    if (url.startsWith("http")) url else baseUrl + url

                // The 4 dp gap is added only together with the image, so a banner without an image
                // gets no trailing space.
                Spacer(modifier = Modifier.width(4.dp))
                AsyncImage(
                    model = fullUrl,
                    contentDescription = banner.imageAltText,
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .width(140.dp)
                        .height(100.dp)
                )
            }
        }

        // A fixed 55 dp height with fillMaxWidth makes the button span the whole card width.
        banner.ctaText?.let { ctaText ->
            ChoiceOrangeOutlinedButton(
                onClick = onClick,
                modifier = Modifier
                    .height(55.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    ctaText,
                    color = ButtonOrange,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * The opt-in is needed for the clickable Surface overload used in the home-footer branch, which
 * Material marks as experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TellenixBanner(viewModel: TellenixBannerViewModel, onClick: ((Banner) -> Unit)? = null) {
    ChoiceCard {
        val context = LocalContext.current
        // viewStates is collected with an initial value of null. Until the first emission the card
        // renders empty, because everything below is inside viewState?.let.
        val viewState by viewModel.viewStates.collectAsState(initial = null)
        // Without a caller-supplied handler, a click opens the credit card application.
        val onBannerClick = onClick ?: { banner: Banner ->
            Analytics.trackAction("Credit Application")
            // The deep link is built from the clicked Banner model and this view model's pageName.
            // It is then set as the Intent data so the application activity receives it.
            val uri = DeepLinkUrls.buildBannerUrl(banner, viewModel.pageName)
            val intent = Intent(context, TellenixApplicationActivity::class.java)
                .setData(uri)
            // The activity is started from the composition's LocalContext, captured above when
            // this handler was built.
            context.startActivity(intent)
        }

        // banner here is the view state. Its nested banner.banner is the Banner model that every
        // click path passes to onBannerClick.
        viewState?.let { banner ->
            when (viewModel.pageName) {
                // Both the Surface tap and HomeFooterCobrandBanner's own callback call the same
                // handler with the same Banner. A tap on the inner content and a tap on the padded
                // surround therefore act the same way.
                PageName.HOME_FOOTER -> {
                    Surface(
                        onClick = { onBannerClick(banner.banner) },
                        modifier = Modifier
                            .padding(16.dp)
                    ) {
                        HomeFooterCobrandBanner(banner) {
                            onBannerClick(banner.banner)
                        }
                    }
                }

                // GDP is the only page that shows the international-offer layout or the checkout
                // breakdown, and isInternationalCurrency decides between them.
                PageName.GDP -> {
                    if (banner.isInternationalCurrency) {
                        CheckoutInternationalTellenixBanner(
                            banner, onClick = {
                                onBannerClick(banner.banner)
                            }
                        )
                    } else {
                        CheckoutTellenixBanner(
                            banner, onClick = {
                                onBannerClick(banner.banner)
                            }
                        )
                    }
                }

                else -> {
                    // Elevation is zero, so the card is outlined only by the 1 dp accent border
                    // with 8 dp rounded corners.
                    Card(
                        modifier = Modifier
                            .padding(16.dp)
                            .border(1.dp, BannerAccent, RoundedCornerShape(8.dp)),
                        elevation = 0.dp,
                    ) {
                        TellenixBanner(banner, onClick = {
                            onBannerClick(banner.banner)
                        })
                    }
                }
            }
        }
    }
}

/**
 * Checkout breakdown. A white ConstraintLayout block holds the HTML body, an image at the bottom
 * left, and three label/amount rows: total, statement credit and net total, with a divider above
 * the net row. Below it, a footer row holds bodyHtml and the CTA. Labels end at a shared barrier
 * and amounts start at it, so the two columns line up.
 */
@Composable
fun CheckoutTellenixBanner(banner: TellenixBannerViewState, onClick: () -> Unit = {}) {
    Box {
        Column {
            ConstraintLayout {
                val (
                    backgroundRef,
                    bodyRef,
                    imageRef,
                    totalLabelRef,
                    totalRef,
                    creditLabelRef,
                    creditRef,
                    netLabelRef,
                    netRef,
                    dividerRef,
                    spacerRef,
                ) = createRefs()
                // Guidelines at 0 dp from the top, start and end stand in for the parent edges in
                // the constraints below.
                val topGuideline = createGuidelineFromTop(0.dp)
                val startGuideline = createGuidelineFromStart(0.dp)
                val endGuideline = createGuidelineFromEnd(0.dp)
                // Amounts start at this barrier, their labels end at it.
                val amountsBarrier = createStartBarrier(totalRef, creditRef, netRef, margin = (-12).dp)

                // RoundingMode.DOWN truncates toward zero rather than rounding, so a total of
                // 123.456 is shown as 123.45. The credit amount is converted to BigDecimal and
                // truncated the same way, so 200 becomes 200.00.
                val totalAmount = banner.grandTotal?.setScale(2, RoundingMode.DOWN)
                val creditAmount = banner.statementCreditAmount?.let {
                    BigDecimal(it).setScale(2, RoundingMode.DOWN)
                }
                // Total after the statement credit, shown with its sign in front of the currency symbol.
                val netAmount = if (totalAmount != null && creditAmount != null) {
                    // Example: total 150.00 minus credit 200.00 gives -50.00, shown as "-$50.00".
                    // Total 350.75 minus 200.00 gives "$150.75". If either amount is null, the
                    // else branch shows "$0.00".
                    val difference = totalAmount.subtract(creditAmount)
                    if (difference >= BigDecimal.ZERO) "$" + difference else "-$" + difference.abs()
                } else {
                    "$" + BigDecimal.ZERO.setScale(2)
                }

                // Declared first, so it draws beneath the other children. The white rectangle
                // stretches between the edge guidelines and from the top down to the bottom of the
                // 12 dp spacer, so the background ends just below the net row.
                Canvas(
                    modifier = Modifier.constrainAs(backgroundRef) {
                        start.linkTo(startGuideline)
                        end.linkTo(endGuideline)
                        top.linkTo(topGuideline)
                        bottom.linkTo(spacerRef.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                ) {
                    drawRect(color = Color.White)
                }

                // The body spans the full width between the guidelines. Its bottom is tied to the
                // total label's top, which places it above the amount rows.
                banner.mobileBodyHtml?.let { text ->
                    HtmlText(
                        text,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 12.dp)
                            .constrainAs(bodyRef) {
                                top.linkTo(parent.top)
                                start.linkTo(startGuideline)
                                end.linkTo(endGuideline)
                                bottom.linkTo(totalLabelRef.top)
                                width = Dimension.fillToConstraints
                            },
                        style = TextStyle(textAlign = TextAlign.Start),
                    )
                }

                banner.imageUrl?.let { url ->
                    val baseUrl = EnvironmentUrls.imageBaseUrl(LocalAppEnvironment.current)
                    val fullUrl =
                        if (url.startsWith("http")) url else baseUrl + url

                    // The image is pinned to the start edge, and its bottom is aligned with the
                    // net label's bottom, so it lines up with the last amount row.
                    AsyncImage(
                        model = fullUrl,
                        contentDescription = banner.imageAltText,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .constrainAs(imageRef) {
                                start.linkTo(startGuideline)
                                bottom.linkTo(netLabelRef.bottom)
                            }
                            .clip(MaterialTheme.shapes.medium),
                        placeholder = painterResource(R.drawable.tellenix_placeholder),
                        error = painterResource(R.drawable.tellenix_placeholder),
                        fallback = painterResource(R.drawable.tellenix_placeholder),
                        contentScale = ContentScale.Fit,
                    )
                }

                Text(
                    stringResource(R.string.tellenix_checkout_total_label),
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .constrainAs(totalLabelRef) {
                            top.linkTo(bodyRef.bottom)
                            end.linkTo(amountsBarrier)
                        },
                    fontSize = 12.sp,
                )

                // When grandTotal is null, the total falls back to "$0.00", formatted with two
                // decimal places to match the truncated amounts.
                Text(
                    "$" + (totalAmount ?: BigDecimal.ZERO.setScale(2)),
                    modifier = Modifier
                        .padding(end = 12.dp, bottom = 2.dp)
                        .constrainAs(totalRef) {
                            top.linkTo(bodyRef.bottom)
                            start.linkTo(amountsBarrier)
                            end.linkTo(endGuideline)
                        },
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                )

                // Positioned between the total label and the divider, so it sets the vertical slot
                // that the credit amount lines up with.
                Text(
                    stringResource(R.string.tellenix_checkout_credit_label),
                    modifier = Modifier.constrainAs(creditLabelRef) {
                        top.linkTo(totalLabelRef.bottom)
                        bottom.linkTo(dividerRef.top)
                        end.linkTo(amountsBarrier)
                    },
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                )

                // The credit is shown as a deduction by prefixing "-$" to the truncated amount.
                // Its bold text and tinted background set it apart from the other rows.
                Text(
                    "-$" + creditAmount,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .background(colorResource(DesignR.color.tellenix_credit_background))
                        .constrainAs(creditRef) {
                            top.linkTo(totalRef.bottom)
                            start.linkTo(amountsBarrier)
                            end.linkTo(endGuideline)
                        },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                )

                // The divider sits between the credit label and the net label. The 7 dp top and 5
                // dp bottom padding set the gap on each side of the rule.
                Divider(
                    modifier = Modifier
                        .padding(top = 7.dp, end = 12.dp, bottom = 5.dp)
                        .constrainAs(dividerRef) {
                            top.linkTo(creditLabelRef.bottom)
                            bottom.linkTo(netLabelRef.top)
                            end.linkTo(endGuideline)
                        },
                    color = colorResource(DesignR.color.divider),
                    thickness = 0.5.dp,
                )

                Text(
                    stringResource(R.string.tellenix_checkout_net_label),
                    modifier = Modifier.constrainAs(netLabelRef) {
                        top.linkTo(dividerRef.bottom)
                        end.linkTo(amountsBarrier)
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                )

                // Shows the signed net string computed above. It shares the divider-bottom anchor
                // with the net label, so the two sit on the same line.
                Text(
                    netAmount,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .constrainAs(netRef) {
                            top.linkTo(dividerRef.bottom)
                            start.linkTo(amountsBarrier)
                            end.linkTo(endGuideline)
                        },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                )

                // This 12 dp spacer sits under the net label, and the white background's bottom is
                // anchored to it. It therefore sets the bottom padding of the white block.
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                        .constrainAs(spacerRef) {
                            top.linkTo(netLabelRef.bottom)
                            start.linkTo(startGuideline)
                            end.linkTo(endGuideline)
                        }
                )
            }

            // The footer row is outside the ConstraintLayout, so it is not covered by the white
            // background canvas.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .fillMaxWidth()
            ) {
                banner.bodyHtml?.let {
                    // weight(1f, fill = false) lets this text shrink to leave room for the CTA
                    // without stretching to fill the row.
                    Text(
                        it,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .weight(1f, fill = false),
                        fontSize = 10.sp,
                    )
                }

                // The CTA is built the same way as in the international layout: coloured text with
                // a decorative arrow, which calls onClick.
                banner.ctaText?.let { ctaText ->
                    TextButton(
                        onClick = onClick,
                    ) {
                        Text(
                            ctaText,
                            color = colorResource(DesignR.color.tellenix_cta_text),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_cta_arrow),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
            }
        }
    }
}
