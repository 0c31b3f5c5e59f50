/*
 * Renders a configurable home-screen hero banner from a HomeHeroSpec: a background colour, an
 * image variant chosen for the available space, a gradient overlay and an aligned block of image,
 * captions and buttons. HomeHero measures its box, asks selectHeroVariant for a variant and stacks
 * HomeHeroImage, HomeHeroOverlay and HomeHeroContent in that order, so later layers draw on top.
 * HomeHeroContent places the texts and the button bar, which in turn builds each HomeHeroButton.
 * Button clicks travel back out through one onAction callback, passed unchanged through every
 * level. The extension functions at the end turn spec enums, margins and hex strings into Compose
 * values.
 */
package chi.mobile.feature.home.base.ui

import actions.Action
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import chi.mobile.design.ChoiceButton
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceSecondarySystemButton

import chi.feature.base.ui.LocalEnvironment
import app.image.ChoiceAsyncImage
import app.design.modifier.conditional
import app.resourceids.ScreenSpecs
import resources.painterResource
import resources.stringResource
import app.resources4.FormattedText
import strings.SharedStrings
import app.ui.text2.Text as ChoiceText
import ia.ChoiceTheme
import util.ReservationStatusChecks

import home.model.CaptionStyle
import home.model.FontWeight
import home.model.HomeHeroButtonBarSpec
import home.model.HomeHeroButtonBarStyle
import home.model.HomeHeroButtonSpec
import home.model.HomeHeroButtonStyle
import home.model.HomeHeroContentSpec
import home.model.HomeHeroImageOverlaySpec
import home.model.HomeHeroImageSpec
import home.model.HomeHeroImageVariantSpec
import home.model.HomeHeroSpec
import home.model.HomeHeroTextStyle
import home.model.HorizontalAlignment
import home.model.InsetSpec
import home.model.MarginSpec
import home.model.OffsetSpec
import home.model.Orientation
import home.model.SizeClass
import home.model.VerticalAlignment

import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight

@Composable
fun HomeHero(
    spec: HomeHeroSpec,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    onAction: (String, Action, String) -> Unit = { _, _, _ -> },
) {
    // BoxWithConstraints supplies the incoming constraints that selectHeroVariant needs, and its
    // background shows wherever the image leaves the box uncovered.
    BoxWithConstraints(
        modifier = modifier.background(Color.parseHexColor(spec.expand.color)),
    ) {
        // The variant is picked again on every recomposition from the current constraints, so a
        // rotation or resize can switch images.
        val heroImage: HomeHeroImageVariantSpec = selectHeroVariant(
            spec = spec.image,
            constraints = constraints,
            density = LocalDensity.current,
        )

        // Image and overlay both match the parent's size, so they never make the hero grow; the
        // hero's height comes from the content block and any incoming constraints.
        HomeHeroImage(
            spec = heroImage,
            modifier = Modifier.matchParentSize(),
        )
        HomeHeroOverlay(
            spec = heroImage.overlay,
            modifier = Modifier.matchParentSize(),
        )
        // The content's padding is the chosen variant's inset plus the caller's padding, so each
        // image variant can keep text clear of its own artwork.
        HomeHeroContent(
            spec = spec.content,
            modifier = Modifier
                .align(spec.content.heroAlignment()),
            padding = heroImage.contentInset.addPadding(padding),
            onAction = onAction,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeHeroButton(
    spec: HomeHeroButtonSpec,
    modifier: Modifier = Modifier,
    onAction: (String, Action, String) -> Unit = { _, _, _ -> },
) {
    // Keyed on spec and onAction so a new click lambda is built only when either changes. A button
    // without an action still renders and clicks, but reports nothing.
    val onClick = remember(spec, onAction) {
        {
            spec.action?.let {
                // The callback receives the button's label, its action and its analytics name, in
                // that order.
                onAction(spec.text.text, it, spec.analyticsName)
            } ?: Unit
        }
    }
    // Shared by the four themed styles: an optional icon, shown only when its name resolves,
    // followed by a single-line label that ellipsizes.
    val content: @Composable () -> Unit = {
        spec.icon?.let { icon ->
            IconLookup.resolveIcon(icon.name)?.let { iconResource ->
                Icon(painter = painterResource(iconResource), contentDescription = null)
            }
        }
        Text(
            text = spec.text.text,
            modifier = Modifier.padding(spec.text.margin.toPadding()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    // Each predefined style only chooses which design-system button wraps the shared content; the
    // CUSTOM branch builds its own layout.
    when (spec.style) {
        HomeHeroButtonStyle.PRIMARY_SYSTEM -> ChoicePrimarySystemButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                content()
            },
        )

        HomeHeroButtonStyle.PRIMARY_BOOKING -> ChoicePrimaryBookingButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                content()
            },
        )

        HomeHeroButtonStyle.SECONDARY_SYSTEM -> ChoiceSecondarySystemButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                content()
            },
        )

        HomeHeroButtonStyle.SECONDARY_BOOKING -> ChoiceSecondaryBookingButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                content()
            },
        )

        // The CUSTOM branch does not use the shared content. It stacks the icon above the label
        // and takes font size, weight and colours from the spec.
        HomeHeroButtonStyle.CUSTOM -> {
            // A custom ripple colour is only provided when the spec defines one.
            CompositionLocalProvider(
                LocalRippleConfiguration provides (
                    spec.rippleColor?.let { RippleConfiguration(color = it.toComposeColor()) }
                        ?: LocalRippleConfiguration.current
                    ),
            ) {
                // Like the other branches, this applies the caller's modifier. It also sets its
                // own shape, colours and padding from the spec.
                ChoiceButton(
                    onClick = onClick,
                    modifier = modifier,
                    shape = RoundedCornerShape(CornerSize(8.dp)),
                    colors = ChoiceButtonDefaults.outlinedButtonColors(
                        containerColor = spec.backgroundColor.toComposeColor(),
                        contentColor = spec.text.color.toComposeColor(),
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
                    content = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The 8dp gap after the icon is emitted only when the icon resolves,
                            // so a text-only custom button has no empty space at the top.
                            spec.icon?.let { icon ->
                                IconLookup.resolveIcon(icon.name)?.let { iconResource ->
                                    Icon(painter = painterResource(iconResource), contentDescription = null)
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                            // The label's colour comes from the button's contentColor rather than
                            // from this Text, and the letter spacing is fixed at 0.5em.
                            Text(
                                text = spec.text.text,
                                modifier = Modifier.padding(spec.text.margin.toPadding()),
                                fontSize = spec.text.size.sp,
                                fontWeight = spec.text.weight.toFontWeight(),
                                letterSpacing = 0.5.em,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun HomeHeroButtonBar(
    spec: HomeHeroButtonBarSpec,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    onAction: (String, Action, String) -> Unit = { _, _, _ -> },
) {
    when (spec.style) {
        // SCROLLING lets the buttons keep their natural widths and scroll sideways when they
        // overflow.
        HomeHeroButtonBarStyle.SCROLLING -> {
            // Padding is applied after horizontalScroll, so it sits inside the scrolled content:
            // the first button starts inset, but it can scroll under the edge instead of being
            // clipped at the inset.
            Row(
                modifier = modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(padding),
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.space2),
                verticalAlignment = Alignment.Top,
            ) {
                // Buttons with an icon get a minimum height of 80dp, and Alignment.Top keeps
                // shorter buttons aligned with the row's top edge.
                spec.buttons.forEach {
                    HomeHeroButton(
                        spec = it,
                        // Buttons with an icon get a taller minimum height.
                        modifier = Modifier.conditional(it.icon != null) {
                            defaultMinSize(minHeight = 80.dp)
                        },
                        onAction = onAction,
                    )
                }
            }
        }
        // FIXED fills the width and gives every button weight 1, so the buttons share the width
        // equally. For example, three buttons in 360dp minus two gaps each get one third of what
        // remains.
        HomeHeroButtonBarStyle.FIXED -> {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(padding),
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.space2),
                verticalAlignment = Alignment.Top,
            ) {
                spec.buttons.forEach {
                    HomeHeroButton(
                        spec = it,
                        modifier = Modifier.weight(1F).conditional(it.icon != null) {
                            defaultMinSize(minHeight = 80.dp)
                        },
                        onAction = onAction,
                    )
                }
            }
        }
    }
}

@Composable
fun HomeHeroContent(
    spec: HomeHeroContentSpec,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    onAction: (String, Action, String) -> Unit = { _, _, _ -> },
) {
    // These are the start and end paddings, already resolved for the current layout direction.
    val horizontalPadding = padding.calculateStartPadding(LocalLayoutDirection.current)
    val endPadding = padding.calculateEndPadding(LocalLayoutDirection.current)

    // The outer column takes only the vertical padding. The horizontal padding is applied
    // separately to the text column and to the button bar, so a scrolling bar can reach the hero's
    // full width.
    Column(
        modifier = modifier.padding(
            start = 0.dp,
            top = padding.calculateTopPadding(),
            end = 0.dp,
            bottom = padding.calculateBottomPadding(),
        ),
        verticalArrangement = spec.verticalAlignment.toArrangement(),
        horizontalAlignment = spec.horizontalAlignment.toAlignment(),
    ) {
        // Inner column: the optional image and the captions, separated by spec.spacing dp.
        Column(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = 0.dp,
                end = endPadding,
                bottom = 0.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(spec.spacing.dp),
            horizontalAlignment = spec.horizontalAlignment.toAlignment(),
        ) {
            // An empty image string means no image. The fixed drawable serves as placeholder,
            // error and fallback image, so the 120dp slot always shows something.
            if (spec.image.isNotEmpty()) {
                val placeholder = painterFromResourceName("cards_choice_orange")
                ChoiceAsyncImage(
                    model = ReservationStatusChecks.resolveUrl(
                        spec.image,
                        baseUrl = LocalEnvironment.current.baseUrl,
                    ),
                    contentDescription = stringResource(FormattedText(SharedStrings.heroImageDescription)),

                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    modifier = Modifier.size(120.dp),
                )
            }
            spec.text.forEach { text ->
                HomeHeroText(spec = text)
            }
        }
        // The bar and the 20dp gap above it appear only when there is at least one button. The bar
        // gets the start and end insets as its own padding.
        if (spec.buttonBar.buttons.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            HomeHeroButtonBar(
                spec = spec.buttonBar,
                padding = PaddingValues(
                    start = horizontalPadding,
                    end = endPadding,
                ),
                onAction = onAction,
            )
        }
    }
}

@Composable
fun HomeHeroImage(
    spec: HomeHeroImageVariantSpec,
    modifier: Modifier = Modifier,
) {
    // Read once here, because a CompositionLocal can't be read inside the non-composable url
    // lambda below.
    val environmentReader = LocalEnvironment.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // A URL wins over a bundled name. With a URL, the named drawable is only the placeholder
        // shown while loading or on failure. With neither, the box stays empty and the hero
        // background shows through.
        when {
            spec.url != null -> {
                val placeholder = painterFromResourceName(spec.name)
                ChoiceAsyncImage(
                    model = spec.url?.let { ReservationStatusChecks.resolveUrl(it, baseUrl = environmentReader.baseUrl) },
                    contentDescription = spec.description,
                    modifier = Modifier.fillMaxSize(),

                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    contentScale = ContentScale.Crop,
                )
            }
            // The named drawable is cropped to fill the box, as the remote image is.
            spec.name != null -> {
                Image(
                    painter = painterFromResourceName(spec.name),
                    contentDescription = spec.description,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            else -> Unit
        }
    }
}

@Composable
fun HomeHeroOverlay(
    spec: HomeHeroImageOverlaySpec,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the draw lambda can use the theme colour. It is a remember key,
    // so a theme change rebuilds the lambda.
    val background = ChoiceTheme.colorScheme.background.primary
    // The draw lambda is remembered on spec and background; size is read at draw time, so a resize
    // redraws without rebuilding the lambda.
    Canvas(
        modifier = modifier,
        onDraw = remember(spec, background) {
            {
                // First layer: the spec's gradient. Start and end are fractions of the canvas. For
                // example, start (0,0) and end (0,1) on a 300×200 canvas run from (0,0) to
                // (0,200).
                drawRect(
                    brush = Brush.linearGradient(
                        colorStops = spec.colorStops.map {
                            // Each stop pairs its position with a parsed colour, and a malformed
                            // colour string throws while drawing.
                            it.position to Color.parseHexColor(it.color)
                        }.toTypedArray(),
                        start = Offset(
                            x = size.width * spec.start.x,
                            y = size.height * spec.start.y,
                        ),
                        end = Offset(
                            x = size.width * spec.end.x,
                            y = size.height * spec.end.y,
                        ),
                    ),
                )
                // Second layer: a vertical gradient that begins at the bottom edge in the theme
                // background colour and runs up toward 80% of the height, blending the image into
                // the screen below.
                drawRect(
                    brush = Brush.linearGradient(
                        colorStops = arrayOf(
                            0F to background,
                            2F to Color.Black.copy(alpha = 0F),
                        ),
                        start = Offset(
                            x = size.width * 0.5F,
                            y = size.height,
                        ),
                        end = Offset(
                            x = size.width * 0.5F,
                            y = size.height * 0.8F,
                        ),
                    ),
                )
            }
        },
    )
}

@Composable
fun HomeHeroText(
    spec: CaptionStyle,
) {
    // CustomStyle builds its style from scratch out of explicit size, weight and colour.
    // StandardStyle starts from a theme typography token and overrides only the colour and the
    // shadow.
    when (spec) {
        is CaptionStyle.CustomStyle -> {
            ChoiceText(
                text = spec.text,
                modifier = Modifier.padding(spec.margin.toPadding()),
                style = TextStyle.Default.copy(
                    color = spec.color.toComposeColor(),
                    fontSize = spec.size.sp,
                    fontWeight = spec.weight.toFontWeight(),
                    shadow = spec.shadow?.let {
                        // The shadow's offset is in pixels and is taken as is from the spec. Its
                        // colour uses the same hex format as every other colour here.
                        Shadow(
                            color = Color.parseHexColor(it.color),
                            offset = it.offset.packOffset(),
                            blurRadius = it.radius,
                        )
                    },
                ),
            )
        }
        is CaptionStyle.StandardStyle -> {
            // The when below covers every HomeHeroTextStyle entry, so adding one to the enum means
            // adding a branch here.
            ChoiceText(
                text = spec.text,
                modifier = Modifier.padding(spec.margin.toPadding()),
                style = when (spec.style) {
                    HomeHeroTextStyle.SerifHeading1 -> ChoiceTheme.typography.serifHeading1
                    HomeHeroTextStyle.SerifHeading2 -> ChoiceTheme.typography.serifHeading2
                    HomeHeroTextStyle.SerifHeading3 -> ChoiceTheme.typography.serifHeading3
                    HomeHeroTextStyle.Heading1 -> ChoiceTheme.typography.heading1
                    HomeHeroTextStyle.Heading2 -> ChoiceTheme.typography.heading2
                    HomeHeroTextStyle.Heading3 -> ChoiceTheme.typography.heading3
                    HomeHeroTextStyle.Heading4 -> ChoiceTheme.typography.heading4
                    HomeHeroTextStyle.Heading5 -> ChoiceTheme.typography.heading5
                    HomeHeroTextStyle.Subhead1 -> ChoiceTheme.typography.subhead1
                    HomeHeroTextStyle.Subhead2 -> ChoiceTheme.typography.subhead2
                    HomeHeroTextStyle.Body -> ChoiceTheme.typography.body
                    HomeHeroTextStyle.Label1 -> ChoiceTheme.typography.label1
                    HomeHeroTextStyle.Label2 -> ChoiceTheme.typography.label2
                    HomeHeroTextStyle.Label3 -> ChoiceTheme.typography.label3
                }.copy(
                    color = spec.color.toComposeColor(),
                    shadow = spec.shadow?.let {
                        Shadow(
                            color = Color.parseHexColor(it.color),
                            offset = it.offset.packOffset(),
                            blurRadius = it.radius,
                        )
                    },
                ),
            )
        }
    }
}

/**
 * Combines the spec's two one-axis alignments into the 2D alignment used to place the content
 * block in the hero box. For example, BOTTOM with START gives BottomStart.
 */
fun HomeHeroContentSpec.heroAlignment(): Alignment {
    return when (verticalAlignment) {
        VerticalAlignment.TOP -> when (horizontalAlignment) {
            HorizontalAlignment.START -> Alignment.TopStart
            HorizontalAlignment.CENTER -> Alignment.TopCenter
            HorizontalAlignment.END -> Alignment.TopEnd
        }
        VerticalAlignment.CENTER -> when (horizontalAlignment) {
            HorizontalAlignment.START -> Alignment.CenterStart
            HorizontalAlignment.CENTER -> Alignment.Center
            HorizontalAlignment.END -> Alignment.CenterEnd
        }
        VerticalAlignment.BOTTOM -> when (horizontalAlignment) {
            HorizontalAlignment.START -> Alignment.BottomStart
            HorizontalAlignment.CENTER -> Alignment.BottomCenter
            HorizontalAlignment.END -> Alignment.BottomEnd
        }
    }
}

// Picks the first variant matching, from most to least specific, the current size class and
// orientation; falls back to the bundled default image.
private fun selectHeroVariant(
    spec: HomeHeroImageSpec,
    constraints: Constraints,
    density: Density,
): HomeHeroImageVariantSpec {
    // If no variant has either a URL or a name, any match would draw nothing, so the bundled
    // default is used straight away.
    if (spec.variants.any { variantSpec -> variantSpec.url != null || variantSpec.name != null }) {
        // A square box counts as portrait, since only a strictly wider box is landscape.
        val orientation = if (constraints.maxWidth > constraints.maxHeight) {
            Orientation.LAND
        } else {
            Orientation.PORT
        }
        // The side checked is the width in landscape and the height in portrait, which is always
        // the longer side. For example, 1080×2400 px at density 2.625 is portrait with a height of
        // about 914dp, which is above 720dp, so the class is LARGE.
        val sizeClass = when (orientation) {
            Orientation.LAND ->
                if (with(density) { constraints.maxWidth.toDp() } > 720.dp) SizeClass.LARGE else SizeClass.SMALL
            else ->
                if (with(density) { constraints.maxHeight.toDp() } > 720.dp) SizeClass.LARGE else SizeClass.SMALL
        }
        // Checked from most to least specific: exact match, then right size with any orientation,
        // then right orientation with any size, then the fully generic variant.
        val conditions = listOf<(HomeHeroImageVariantSpec) -> Boolean>(
            { variant -> variant.size == sizeClass && variant.orientation == orientation },
            { variant -> variant.size == sizeClass && variant.orientation == Orientation.ANY },
            { variant -> variant.orientation == orientation && variant.size == SizeClass.ANY },
            { variant -> variant.size == SizeClass.ANY && variant.orientation == Orientation.ANY },
        )
        // Within a tier, the first variant in list order wins. A matched variant that has neither
        // a URL nor a name still wins, and then draws no image.
        for (condition in conditions) {
            if (spec.variants.any(condition)) {
                return spec.variants.first(condition)
            }
        }
        // Reached when variants have images but none matches the size class and orientation, even
        // generically.
        return HomeHeroImageVariantSpec(
            name = "home_hero_default",
        )
    }
    return HomeHeroImageVariantSpec(
        name = "home_hero_default",
    )
}

@Composable
private fun painterFromResourceName(name: String?): Painter {
    // A null name is looked up like any other string. Any name the lookup can't resolve falls back
    // to ScreenSpecs.bottomCircle, so this always returns a painter.
    val resolvedResource = IconLookup.resolveIcon(name.orEmpty()) ?: ScreenSpecs.bottomCircle
    return painterResource(resolvedResource)
}

// Accepts "#RRGGBB" (made opaque) or "#AARRGGBB".
fun Color.Companion.parseHexColor(hex: String): Color {
    // Any string that doesn't start with '#' is rejected.
    return when {
        hex[0] == '#' -> {
            // All digits after '#' are parsed before the length is checked, so a string with
            // non-hex digits fails with NumberFormatException instead of the
            // IllegalArgumentException below.
            var color = hex.substring(1).toLong(16)
            when {
                // Six digits carry no alpha, so 0xff is ORed into the top byte. For example,
                // "#336699" becomes 0xFF336699.
                hex.length == 7 -> {
                    color = color or 0x00000000ff000000L
                }
                // Any length other than 7 or 9 is rejected. A 9-character value keeps its own
                // alpha, so "#80FF0000" is a half-transparent red.
                hex.length != 9 -> {
                    throw IllegalArgumentException("Unknown color")
                }
            }
            // toInt keeps the low 32 bits, which hold the ARGB value in both accepted forms.
            Color(color.toInt())
        }
        else -> throw IllegalArgumentException("Unknown color")
    }
}

/**
 * Maps the spec's horizontal alignment onto the Column's cross-axis alignment. Start and End
 * follow the layout direction.
 */
fun HorizontalAlignment.toAlignment(): Alignment.Horizontal {
    return when (this) {
        HorizontalAlignment.START -> Alignment.Start
        HorizontalAlignment.CENTER -> Alignment.CenterHorizontally
        HorizontalAlignment.END -> Alignment.End
    }
}

/**
 * With the default spacing of 0, this only positions the children as a group within the column, at
 * the top, centre or bottom.
 */
fun VerticalAlignment.toArrangement(spacing: Dp = 0.dp): Arrangement.Vertical {
    return when (this) {
        VerticalAlignment.TOP -> Arrangement.spacedBy(spacing, Alignment.Top)
        VerticalAlignment.CENTER -> Arrangement.spacedBy(spacing, Alignment.CenterVertically)
        VerticalAlignment.BOTTOM -> Arrangement.spacedBy(spacing, Alignment.Bottom)
    }
}

/**
 * Shorthand for parseHexColor, so it throws on the same malformed input.
 */
fun String.toComposeColor(): Color {
    return Color.parseHexColor(this)
}

fun OffsetSpec.packOffset(): Offset {
    return Offset(x, y)
}

/**
 * The spec's names differ from Compose's: REGULAR maps to Normal, HEAVY to Bold and EXTRA_HEAVY to
 * ExtraBold.
 */
fun FontWeight.toFontWeight(): ComposeFontWeight {
    return when (this) {
        FontWeight.THIN -> ComposeFontWeight.Thin
        FontWeight.EXTRA_LIGHT -> ComposeFontWeight.ExtraLight
        FontWeight.LIGHT -> ComposeFontWeight.Light
        FontWeight.REGULAR -> ComposeFontWeight.Normal
        FontWeight.MEDIUM -> ComposeFontWeight.Medium
        FontWeight.HEAVY -> ComposeFontWeight.Bold
        FontWeight.EXTRA_HEAVY -> ComposeFontWeight.ExtraBold
        FontWeight.BLACK -> ComposeFontWeight.Black
    }
}

/**
 * Adds the spec inset, in dp, to each side of the caller's padding. For example, an inset left of
 * 16 plus a caller start of 8 gives a start of 24dp. The caller's sides are read as left-to-right
 * and returned as start and end.
 */
fun InsetSpec.addPadding(
    additionalPadding: PaddingValues,
): PaddingValues {
    return PaddingValues(
        top = t.dp + additionalPadding.calculateTopPadding(),
        start = l.dp + additionalPadding.calculateStartPadding(LayoutDirection.Ltr),
        end = r.dp + additionalPadding.calculateEndPadding(LayoutDirection.Ltr),
        bottom = b.dp + additionalPadding.calculateBottomPadding(),
    )
}

/**
 * The spec's l and r become start and end, so they swap sides in a right-to-left layout.
 */
fun MarginSpec.toPadding(): PaddingValues {
    return PaddingValues(
        top = t.dp,
        start = l.dp,
        end = r.dp,
        bottom = b.dp,
    )
}
