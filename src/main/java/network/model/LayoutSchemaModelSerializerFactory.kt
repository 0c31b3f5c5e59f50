/*
 * Builds the polymorphic serializer for UiNode by hand and exposes it as a function object, so it
 * can be passed wherever a factory of KSerializer<UiNode> is expected. Each invocation builds a
 * new SealedClassSerializer whose descriptor carries the serial name given as its first argument,
 * not the UiNode class name. The call takes two parallel arrays, the subclasses and their
 * generated serializers, and pairs them by position. Decoding picks the subclass whose
 * serializer's serial name matches the discriminator in the input, so a subtype left out here
 * cannot be read or written.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the sealed-class serializer for [UiNode] and all of its subtypes.
 */
@OptIn(InternalSerializationApi::class)
internal object LayoutSchemaModelSerializerFactory : () -> KSerializer<UiNode> {
    /**
     * Both arrays must have the same length and the same order, because the nth class is matched
     * to the nth serializer; a length mismatch makes construction throw. When adding a UiNode
     * subtype, add its class and its serializer at the same index.
     */
    override fun invoke(): KSerializer<UiNode> = SealedClassSerializer(
        "com.raltetia.network.model.LayoutSchemaModel",
        UiNode::class,
        arrayOf(
            UiNode.AccessibilityGrouped::class,
            UiNode.BasicText::class,
            UiNode.BottomSheet::class,
            UiNode.CarouselDistribution::class,
            UiNode.CatalogResponseButton::class,
            UiNode.CatalogStackedCollection::class,
            UiNode.CloseButton::class,
            UiNode.Column::class,
            UiNode.CreativeResponse::class,
            UiNode.DataIcon::class,
            UiNode.DataImage::class,
            UiNode.DataImageCarousel::class,
            UiNode.GroupedDistribution::class,
            UiNode.OneByOneDistribution::class,
            UiNode.Overlay::class,
            UiNode.ProgressControl::class,
            UiNode.ProgressIndicator::class,
            UiNode.RichText::class,
            UiNode.Row::class,
            UiNode.ScrollableColumn::class,
            UiNode.ScrollableRow::class,
            UiNode.SlideStateTrigger::class,
            UiNode.StaticIcon::class,
            UiNode.StaticImage::class,
            UiNode.StaticLink::class,
            UiNode.ToggleButtonStateTrigger::class,
            UiNode.When::class,
            UiNode.ZStack::class,
        ),
        arrayOf(
            UiNode.AccessibilityGrouped.serializer(),
            UiNode.BasicText.serializer(),
            UiNode.BottomSheet.serializer(),
            UiNode.CarouselDistribution.serializer(),
            UiNode.CatalogResponseButton.serializer(),
            UiNode.CatalogStackedCollection.serializer(),
            UiNode.CloseButton.serializer(),
            UiNode.Column.serializer(),
            UiNode.CreativeResponse.serializer(),
            UiNode.DataIcon.serializer(),
            UiNode.DataImage.serializer(),
            UiNode.DataImageCarousel.serializer(),
            UiNode.GroupedDistribution.serializer(),
            UiNode.OneByOneDistribution.serializer(),
            UiNode.Overlay.serializer(),
            UiNode.ProgressControl.serializer(),
            UiNode.ProgressIndicator.serializer(),
            UiNode.RichText.serializer(),
            UiNode.Row.serializer(),
            UiNode.ScrollableColumn.serializer(),
            UiNode.ScrollableRow.serializer(),
            UiNode.SlideStateTrigger.serializer(),
            UiNode.StaticIcon.serializer(),
            UiNode.StaticImage.serializer(),
            UiNode.StaticLink.serializer(),
            UiNode.ToggleButtonStateTrigger.serializer(),
            UiNode.When.serializer(),
            UiNode.ZStack.serializer(),
        ),
    )
}
