/*
 * Dispatches a component model to the renderer registered for its exact runtime class. The
 * registry is built once per factory instance and shares one modifier factory across all
 * renderers. Container-style renderers receive this factory itself, so they can call renderModel
 * for their children, making rendering recursive through this single entry point. Leaf renderers
 * such as text, image and icon receive only the modifier factory.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import container.CarouselComponentRenderer
import container.GridComponentRenderer
import container.GroupComponentRenderer
import container.ListComponentRenderer
import container.PagerComponentRenderer
import container.StackComponentRenderer
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import state.BookScreenEvent
import state.OfferState
import uimodel.Component
import kotlin.reflect.KClass

/**
 * modifierFactory defaults to a new ModifierFactory, and that single instance is shared by every
 * renderer in the registry.
 */
internal class LayoutUiModelFactory(
    modifierFactory: ModifierFactory = ModifierFactory(),
) {
    /**
     * Keys are concrete KClass values, so a lookup matches only a model's exact class, and a
     * Component type absent from this map is not rendered. The object is passed as this while it
     * is still being initialized, so the receiving renderers must not call renderModel during
     * their own construction.
     */
    private val modelRenderers: ImmutableMap<KClass<out Component>, ComponentRenderer<out Component>> = persistentMapOf(
        Component.TextComponent::class to TextComponentRenderer(modifierFactory),
        Component.StyledTextComponent::class to StyledTextComponentRenderer(modifierFactory),
        Component.ColumnComponent::class to ColumnComponentRenderer(this, modifierFactory),
        Component.RowComponent::class to RowComponentRenderer(this, modifierFactory),
        Component.BoxComponent::class to BoxComponentRenderer(this, modifierFactory),
        Component.ScrollableColumnComponent::class to ScrollableColumnComponentRenderer(this, modifierFactory),
        Component.ConditionalComponent::class to ConditionalComponentRenderer(this),
        Component.PagerComponent::class to PagerComponentRenderer(this, modifierFactory),
        Component.CarouselComponent::class to CarouselComponentRenderer(this, modifierFactory),
        Component.StackComponent::class to StackComponentRenderer(this, modifierFactory),
        Component.GroupComponent::class to GroupComponentRenderer(this, modifierFactory),
        Component.ListComponent::class to ListComponentRenderer(this, modifierFactory),
        Component.GridComponent::class to GridComponentRenderer(this, modifierFactory),
        Component.OverlayComponent::class to OverlayComponentRenderer(this, modifierFactory),
        Component.LinkComponent::class to LinkComponentRenderer(this, modifierFactory),
        Component.ButtonComponent::class to ButtonComponentRenderer(this, modifierFactory),
        Component.SheetComponent::class to SheetComponentRenderer(this, modifierFactory),
        Component.CardComponent::class to CardComponentRenderer(this, modifierFactory),
        Component.ImageComponent::class to ImageComponentRenderer(modifierFactory),
        Component.IconComponent::class to IconComponentRenderer(modifierFactory),
        Component.ToggleComponent::class to ToggleComponentRenderer(this, modifierFactory),
        Component.IndicatorComponent::class to IndicatorComponentRenderer(this, modifierFactory),
        Component.SectionComponent::class to SectionComponentRenderer(this, modifierFactory),
    )

    /**
     * Looks up the renderer by component::class and then casts it to ComponentRenderer<T>. The
     * cast is unchecked but holds because each key is paired with the renderer for that same
     * class; for example, an ImageComponent finds ImageComponentRenderer. The index argument is
     * forwarded as the renderer's placementId and isVisible as visible.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun <T: Component> renderModel(
        component: T,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        isVisible: Boolean,
        index: Int,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
            // A missing entry yields null, so the call emits nothing rather than failing.
            modelRenderers[component::class]?.let { modelRenderer ->
                if (modelRenderer is ComponentRenderer<*>) {
                    (modelRenderer as ComponentRenderer<T>).render(
                        component,
                        modifier,
                        isSelected,
                        offerState,
                        isVisible,
                        index,
                        onEventSent
                    )
                }
            }
    }
}
