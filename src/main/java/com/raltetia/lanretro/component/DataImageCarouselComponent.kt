/*
 * Renders a carousel of data images that pages through them on a timer and can show a row of
 * story-style progress indicators. Render builds the list of usable image urls for the current
 * visibility variant, prefetches them through the shared ImageLoader, and reports the shown page
 * to the caller as a 1-based UpdateStateEvent keyed by the model name. The starting page comes
 * from offerState.currentTabItemIndex, which the caller keeps in step through those events. Each
 * indicator is drawn by CarouselIndicatorItemComponent, which uses a base style as a fallback and
 * animates a fill across the selected one for the story duration.
 */
package com.raltetia.lanretro.component

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.n0_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import coil.ImageLoader
import coil.request.ImageRequest
import contract.ExperienceEvent
import contract.OfferStateModel
import payment.profile.LocalDiContainer
import kotlinx.coroutines.delay
import uimodel.AnimationModel.AnimationType
import uimodel.DataImageModels.CarouselIndicatorStyle
import uimodel.DataImageModels.DataImageCarouselModel
import uimodel.DataImageModels.DataImageModel

/**
 * Delegates each image to the layout factory and builds all modifiers and container properties
 * through modifierFactory.
 */
internal class DataImageCarouselComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<DataImageCarouselModel> {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Render(
        model: DataImageCarouselModel,
        modifier: Modifier,
        isOdd: Boolean,
        offerState: OfferStateModel,
        isVisible: Boolean,
        pageOffset: Int,
        onEventSent: (ExperienceEvent) -> Unit,
    ) {
        // These properties supply the alignment biases for the outer Box around the pager.
        val containerUiProperties = modifierFactory.createContainerUiProperties(
            model.containerProperties(),
            pageOffset,
            isOdd,
        )

        // The stored index is 1-based, and a missing entry counts as 1, so index is 0-based: a
        // stored 3 gives 2, a missing entry gives 0 and a stored 0 gives -1.
        val index = (offerState.currentTabItemIndex[model.name()] ?: 1) - 1

        val context: Context = LocalContext.current
        // The ImageLoader comes from the DI container in composition rather than from the
        // constructor.
        val imageLoader = LocalDiContainer.current.get(ImageLoader::class.java)

        // Images that have a usable url for the current variant, ordered by their key
        val images: List<Pair<DataImageModel, String>> = remember(isVisible) {
            // The list is remembered only against isVisible, so it is rebuilt when the variant
            // flips but not when the model alone changes.
            model.images().asSequence()
                .mapNotNull { (position, image) ->
                    val url = if (isVisible) image.img() else image.vImg()
                    // A visible carousel reads img() and a hidden one reads vImg(); a null or
                    // empty url drops that entry, so positions 1 and 2 with no url at 1 leave a
                    // single image.
                    if (!url.isNullOrEmpty()) Triple(position, image, url) else null
                }
                .sortedBy { it.first }
                .map { (_, image, url) -> image to url }
                .toList()
        }

        // Keyed on isVisible, so every url of the new variant is enqueued again whenever the
        // variant flips, letting the loader fetch the images before they are shown.
        LaunchedEffect(isVisible) {
            images.forEach { (_, url) ->
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .build()
                imageLoader.enqueue(request)
            }
        }

        // An empty list renders nothing and reports -1 instead of a page number.
        if (images.isNotEmpty()) {
            Box(
                modifier = modifierFactory.createModifier(
                    model.styles(),
                    model.conditionalTransition(),
                    pageOffset,
                    isOdd,
                    isVisible,
                    offerState,
                ).then(modifier),
                contentAlignment = BiasAlignment(
                    containerUiProperties.horizontalAlignmentBias(),
                    containerUiProperties.verticalAlignmentBias(),
                ),
            ) {
                // The clamp is safe because this branch has at least one image: index -1 starts on
                // page 0, and index 5 with 2 images starts on page 1.
                val pagerState = rememberPagerState(initialPage = index.coerceIn(0, images.size - 1)) { images.size }

                // Reports the current page and auto-advances the carousel after every story duration
                LaunchedEffect(Unit) {
                    // Sends index + 1 before any clamping, so the reported value is the stored
                    // 1-based index, or 1 when none was stored.
                    onEventSent(ExperienceEvent.UpdateStateEvent(model.name(), index + 1))
                    // A story duration of zero or less keeps the carousel on its starting page,
                    // because users cannot scroll it.
                    if (model.storyDuration() <= 0L) return@LaunchedEffect
                    // The loop runs until the effect leaves composition, which cancels it during
                    // delay or the scroll.
                    while (true) {
                        // The first advance happens one full story duration after the carousel
                        // appears.
                        delay(model.storyDuration())
                        // Wraps to the first page after the last, so with 3 pages page 2 moves to
                        // page 0 and reports 1.
                        val nextPage = if (pagerState.currentPage == pagerState.pageCount - 1) {
                            0
                        } else {
                            pagerState.currentPage + 1
                        }
                        // animateScrollToPage suspends until the scroll ends, so the event is sent
                        // only after the page has changed.
                        pagerState.animateScrollToPage(nextPage)
                        onEventSent(ExperienceEvent.UpdateStateEvent(model.name(), nextPage + 1))
                    }
                }

                // Zero means no page has been measured yet, and no fixed height is applied until a
                // page lays out.
                var measuredHeight by remember { mutableStateOf(0) }
                // Read once here, so each page box below depends on the pager's current page
                // rather than on its own page index.
                val currentPage = pagerState.currentPage

                // User scrolling is off, so the timed loop above is the only thing that changes
                // pages.
                HorizontalPager(
                    state = pagerState,
                    flingBehavior = PagerDefaults.flingBehavior(
                        state = pagerState,
                        snapAnimationSpec = tween(),
                    ),
                    userScrollEnabled = false,
                ) {
                    // Keeps every page at the height of the tallest page measured so far
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                val height = coordinates.size.height
                                // The height only grows, so a shorter image later on never shrinks
                                // the carousel.
                                if (height > measuredHeight) {
                                    measuredHeight = height
                                }
                            }
                            .then(
                                if (measuredHeight > 0) {
                                    // Converts the stored pixel height to dp for the fixed height
                                    // modifier.
                                    Modifier.height(with(LocalDensity.current) { measuredHeight.toDp() })
                                } else {
                                    Modifier
                                },
                            ),
                    ) {
                        // Falls back to 300 ms when the model has no animation or durationFor
                        // yields null.
                        val duration = model.animation()?.durationSettings()
                            ?.durationFor(model.animation()?.type()) ?: 300

                        // Remembered against model and duration so the transition lambda is not
                        // rebuilt on each recomposition.
                        val transitionSpec: AnimatedContentTransitionScope<DataImageModel>.() -> ContentTransform =
                            remember(model, duration) {
                                {
                                    // Only FadeInOut cross-fades; every other type, including a
                                    // null animation, slides.
                                    if (model.animation()?.type() == AnimationType.FadeInOut) {
                                        fadeIn(animationSpec = tween(durationMillis = duration)) togetherWith
                                            fadeOut(animationSpec = tween(durationMillis = duration))
                                    } else {
                                        // The new image enters from one full width to the right
                                        // while the old one leaves one full width to the left.
                                        slideInHorizontally(
                                            animationSpec = tween(durationMillis = duration, easing = n0_2.d()),
                                        ) { it } togetherWith slideOutHorizontally(
                                            animationSpec = tween(durationMillis = duration, easing = n0_2.d()),
                                        ) { -it }
                                    }
                                }
                            }

                        // Every page box shows the image at pagerState.currentPage and animates
                        // between images whenever that page changes.
                        AnimatedContent(
                            targetState = images[currentPage].first,
                            transitionSpec = transitionSpec,
                        ) { image ->
                            factory.CreateComposable(
                                image,
                                Modifier,
                                isOdd,
                                offerState,
                                isVisible,
                                pageOffset,
                                onEventSent,
                            )
                        }
                    }
                }

                // A single image gets no indicator row.
                if (pagerState.pageCount > 1) {
                    val indicatorsContainerProperties = modifierFactory.createContainerUiProperties(
                        model.indicatorContainer()?.containerProperties(),
                        pageOffset,
                        isOdd,
                    )
                    // When a self-alignment bias is set, the row is centred horizontally and
                    // placed vertically by that bias.
                    val indicatorContainerAlignment = indicatorsContainerProperties.selfAlignmentBias()?.let { bias ->
                        Modifier.align(BiasAlignment(0f, bias.toFloat()))
                    } ?: Modifier.align(Alignment.a.b())

                    // A null visibility setting counts as hidden.
                    if (model.indicatorVisibility()?.isVisible() ?: false) {
                        Row(
                            modifier = modifierFactory.createModifier(
                                model.indicatorContainer()?.styles(),
                                model.indicatorContainer()?.conditionalTransition(),
                                pageOffset,
                                isOdd,
                                isVisible,
                                offerState,
                            )
                                .then(indicatorContainerAlignment)
                                .semantics(mergeDescendants = true) {}
                                .clearAndSetSemantics { c0_2.w(this) },
                            horizontalArrangement = indicatorsContainerProperties.horizontalArrangement(),
                            verticalAlignment = BiasAlignment.Vertical(
                                indicatorsContainerProperties.verticalAlignmentBias(),
                            ),
                        ) {
                            // One indicator per page, but nothing is drawn for any page when the
                            // model has no active indicator style.
                            for (i in 0 until pagerState.pageCount) {
                                // The active style is both the fallback style and the base whose
                                // properties fill in gaps.
                                val activeIndicator = model.activeIndicator()
                                if (activeIndicator != null) {
                                    val indicator: CarouselIndicatorStyle
                                    val isSelected: Boolean
                                    // With 4 pages and index 1, page 0 is completed, page 1 is
                                    // selected and shows progress, and pages 2 and 3 use the
                                    // active style.
                                    if (i < index) {
                                        indicator = model.completedIndicator() ?: activeIndicator
                                        isSelected = false
                                    } else if (i == index) {
                                        // The selected style falls back first to the completed
                                        // style and then to the active one.
                                        indicator = model.selectedIndicator()
                                            ?: model.completedIndicator()
                                            ?: activeIndicator
                                        isSelected = true
                                    } else {
                                        indicator = activeIndicator
                                        isSelected = false
                                    }
                                    // The active indicator's container properties are passed as a
                                    // base beside the chosen style's own.
                                    val indicatorProperties = modifierFactory.createContainerUiProperties(
                                        indicator.containerProperties(),
                                        pageOffset,
                                        isOdd,
                                        activeIndicator.containerProperties(),
                                    )
                                    // A weight is added only when the properties carry one, so
                                    // indicators without it keep their own width in the row.
                                    var indicatorModifier: Modifier = Modifier
                                    indicatorProperties.weight()?.let { weight ->
                                        indicatorModifier = indicatorModifier.then(Modifier.weight(weight.toFloat()))
                                    }
                                    // Only the selected indicator animates progress, and its fill
                                    // takes the full story duration.
                                    CarouselIndicatorItemComponent(
                                        style = indicator,
                                        baseModel = activeIndicator,
                                        offerState = offerState,
                                        isOdd = isOdd,
                                        isVisible = isVisible,
                                        pageOffset = pageOffset,
                                        showProgress = isSelected,
                                        duration = model.storyDuration().toInt(),
                                        modifier = indicatorModifier,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            LaunchedEffect(Unit) {
                onEventSent(ExperienceEvent.UpdateStateEvent(model.name(), -1))
            }
        }
    }

    /**
     * Draws one indicator box styled from style, with baseModel's styles as the base, and a timed
     * fill when it is selected.
     */
    @Composable
    fun CarouselIndicatorItemComponent(
        style: CarouselIndicatorStyle?,
        baseModel: CarouselIndicatorStyle,
        offerState: OfferStateModel,
        isOdd: Boolean,
        isVisible: Boolean,
        pageOffset: Int,
        showProgress: Boolean,
        duration: Int,
        modifier: Modifier = Modifier,
    ) {
        // The outer box takes the caller's modifier after the style modifier and merges its
        // children's semantics.
        Box(
            modifier = modifierFactory.createModifier(
                style?.styles(),
                style?.conditionalTransition(),
                pageOffset,
                isOdd,
                isVisible,
                offerState,
                baseModel.styles(),
            )
                .then(modifier)
                .then(if (showProgress) Modifier.background(Color.a.d()) else Modifier)
                .semantics(mergeDescendants = true) {},
        ) {
            // The progress state lives inside this branch, so it is dropped when the indicator
            // loses selection and starts again from 0 the next time it is selected.
            if (showProgress) {
                // Starts at 0 so the first composition draws an empty fill before the effect sets
                // the target.
                var progress by remember { mutableFloatStateOf(0f) }
                // Animates from the current value to progress over duration milliseconds; a
                // duration of 0 makes the fill jump straight to full.
                val storyProgress by animateFloatAsState(
                    targetValue = progress,
                    animationSpec = tween(durationMillis = duration, easing = n0_2.e()),
                    label = "storyProgress",
                )

                // The inner box repeats the indicator's style and covers the fraction of the width
                // given by storyProgress.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(storyProgress)
                        .then(
                            modifierFactory.createModifier(
                                style?.styles(),
                                style?.conditionalTransition(),
                                pageOffset,
                                isOdd,
                                isVisible,
                                offerState,
                                baseModel.styles(),
                            )
                                .animateContentSize()
                                .semantics(mergeDescendants = true) {},
                        ),
                ) {
                    // Starts filling the indicator once it is shown
                    LaunchedEffect(Unit) {
                        // Setting the target to 1 after the first composition is what makes the
                        // fill run from empty to full.
                        progress = 1f
                    }
                }
            }
        }
    }
}
