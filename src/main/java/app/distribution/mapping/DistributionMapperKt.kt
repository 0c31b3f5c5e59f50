/*
 * Converts three network UiNode distribution variants into CreativeCards models. Each converter
 * follows the same path: it reads the node's own element styles once, derives per-element style
 * lists and a flexChild/container pair from them, optionally builds a BorderStyle from the style
 * map's transition, and copies the remaining fields. The variants differ only in extras: carousel
 * adds sections, grouped adds zIndex and a fill, and one-by-one adds only a fill. Every collection
 * handed to a card is an immutable list.
 */
package app.distribution.mapping

import app.creative.BorderStyle
import app.creative.ChallengeController
import app.creative.CreativeCards
import app.creative.Fill
import kotlinx.collections.immutable.toImmutableList
import network.model.SectionSize.FixedSize
import network.model.SectionSize.PeekThroughSize
import network.model.Transition
import network.model.Transition.FadeInOut
import network.model.UiNode

/**
 * Builds an OtherCard; unlike the other converters it reads no fill but maps the node's size
 * configs into sections.
 */
fun toCarouselDistribution(
    carouselDistributionModel: UiNode.CarouselDistribution,
): CreativeCards.OtherCard {
    // The safe-call chain yields null when styleMap, elements or own is missing, and that null is
    // passed to wrapStyleList as is, so a missing style set is not turned into an empty list here.
    val styleList = carouselDistributionModel.node.styleMap
        ?.elements
        ?.own
        ?.toImmutableList()
        .wrapStyleList()
    // The five getters are passed positionally, one per style facet in the order spacing,
    // dimension, background, border, container; swapping two lambdas would put a facet into the
    // wrong slot without any compile error.
    val elements = styleList.mapElements(
        { ownStyle -> ownStyle.mapStyle { style -> style.spacing } },
        { ownStyle -> ownStyle.mapStyle { style -> style.dimension } },
        { ownStyle -> ownStyle.mapStyle { style -> style.background } },
        { ownStyle -> ownStyle.mapStyle { style -> style.border } },
        { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    // borders stays null when the style map or its transition is absent; otherwise each facet is
    // read with safe calls, so a transition whose value has no styles still yields a BorderStyle,
    // with predicates converted one by one and duration copied.
    val borders = carouselDistributionModel.node.styleMap?.transition?.let { transition ->
        BorderStyle(
            style = buildStyle(
                spacing = transition.value.styles?.spacing,
                dimension = transition.value.styles?.dimension,
                background = transition.value.styles?.background,
                border = transition.value.styles?.border,
                container = transition.value.styles?.container,
            ),
            predicates = transition.predicates
                .map { it.toPredicateModel() }
                .toImmutableList(),
            duration = transition.duration,
        )
    }
    // Pairs each style's flexChild facet with its container facet; container is also read for
    // elements, so both outputs draw on the same data.
    val buttons = styleList.mapPair(
        firstGetter = { ownStyle -> ownStyle.mapStyle { style -> style.flexChild } },
        secondGetter = { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    // Each zIndex value is converted with toInt, keeping order and count.
    val zIndex = carouselDistributionModel.node.zIndex
        .map { it.toInt() }
        .toImmutableList()
    // The when is the lambda's result and has no else branch, so it must cover every SectionSize
    // subtype: FixedSize maps to Basic and PeekThroughSize to ChallengeCallback, each carrying the
    // config's value.
    val sections = carouselDistributionModel.node.serializerLazy
        .map { eventDisplayConfig ->
            when (eventDisplayConfig) {
                is FixedSize -> ChallengeController.Basic(eventDisplayConfig.value)
                is PeekThroughSize -> ChallengeController.ChallengeCallback(eventDisplayConfig.value)
            }
        }
        .toImmutableList()
    return CreativeCards.OtherCard(
        elements = elements,
        buttons = buttons,
        borders = borders,
        zIndex = zIndex,
        sections = sections,
    )
}

/**
 * Same steps as the carousel converter, but yields a GroupedCard with a fill in place of sections.
 */
fun toGroupedDistribution(
    groupedDistributionModel: UiNode.GroupedDistribution,
): CreativeCards.GroupedCard {
    val styleList = groupedDistributionModel.node.styleMap
        ?.elements
        ?.own
        ?.toImmutableList()
        .wrapStyleList()
    val elements = styleList.mapElements(
        { ownStyle -> ownStyle.mapStyle { style -> style.spacing } },
        { ownStyle -> ownStyle.mapStyle { style -> style.dimension } },
        { ownStyle -> ownStyle.mapStyle { style -> style.background } },
        { ownStyle -> ownStyle.mapStyle { style -> style.border } },
        { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    val borders = groupedDistributionModel.node.styleMap?.transition?.let { transition ->
        BorderStyle(
            style = buildStyle(
                spacing = transition.value.styles?.spacing,
                dimension = transition.value.styles?.dimension,
                background = transition.value.styles?.background,
                border = transition.value.styles?.border,
                container = transition.value.styles?.container,
            ),
            predicates = transition.predicates
                .map { it.toPredicateModel() }
                .toImmutableList(),
            duration = transition.duration,
        )
    }
    val buttons = styleList.mapPair(
        firstGetter = { ownStyle -> ownStyle.mapStyle { style -> style.flexChild } },
        secondGetter = { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    val zIndex = groupedDistributionModel.node.zIndex
        .map { it.toInt() }
        .toImmutableList()
    // This is node.transition, not the styleMap transition used for borders, and it is read
    // without a null check, so a fill is always produced.
    val fill = groupedDistributionModel.node.transition
        .toFillModel()

    return CreativeCards.GroupedCard(
        elements = elements,
        buttons = buttons,
        borders = borders,
        zIndex = zIndex,
        fill = fill,
    )
}

/**
 * FadeInOut is the only branch of this exhaustive when, and the inner fadeInOut value is what goes
 * into Fill.Fill.
 */
private fun Transition.toFillModel(): Fill = when (this) {
    is FadeInOut -> Fill.Fill(
        fadeInOut.value,
    )
}

/**
 * Yields a OneByOneCard with the same element, button and border steps plus a fill, but no zIndex
 * or sections.
 */
fun toOneByOneDistribution(
    oneByOneDistributionModel: UiNode.OneByOneDistribution,
): CreativeCards.OneByOneCard {
    val styleList = oneByOneDistributionModel.node.styleMap
        ?.elements
        ?.own
        ?.toImmutableList()
        .wrapStyleList()
    val elements = styleList.mapElements(
        { ownStyle -> ownStyle.mapStyle { style -> style.spacing } },
        { ownStyle -> ownStyle.mapStyle { style -> style.dimension } },
        { ownStyle -> ownStyle.mapStyle { style -> style.background } },
        { ownStyle -> ownStyle.mapStyle { style -> style.border } },
        { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    val borders = oneByOneDistributionModel.node.styleMap?.transition?.let { transition ->
        BorderStyle(
            style = buildStyle(
                spacing = transition.value.styles?.spacing,
                dimension = transition.value.styles?.dimension,
                background = transition.value.styles?.background,
                border = transition.value.styles?.border,
                container = transition.value.styles?.container,
            ),
            predicates = transition.predicates
                .map { it.toPredicateModel() }
                .toImmutableList(),
            duration = transition.duration,
        )
    }
    val buttons = styleList.mapPair(
        firstGetter = { ownStyle -> ownStyle.mapStyle { style -> style.flexChild } },
        secondGetter = { ownStyle -> ownStyle.mapStyle { style -> style.container } },
    )
    // Fill is taken from node.transition exactly as for the grouped card.
    val fill = oneByOneDistributionModel.node.transition
        .toFillModel()

    return CreativeCards.OneByOneCard(
        elements = elements,
        buttons = buttons,
        borders = borders,
        fill = fill,
    )
}
