/*
 * Decodes and encodes a tree of UI elements as a polymorphic serialized payload, with one nested
 * wrapper class for each kind of element. Each wrapper holds a single node field, a model object
 * whose type arguments say what it may contain. UiNode as an argument lets the model nest any
 * variant, so the tree can recurse. WhenPredicate is the condition type in every variant. When
 * decoding, the serializer reads the class discriminator, picks the subclass whose SerialName
 * matches, and then decodes node with that model's serializer. An unknown discriminator value
 * fails with a SerializationException.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds one sealed-class serializer over every nested subclass below.
 * Each SerialName string is the value written to the wire, so renaming one breaks payloads that
 * already use the old value. Two subclasses that share a name make building the serializer fail.
 */
@Serializable
public sealed class UiNode {
    /**
     * Children here are typed as AccessibilityGroupedLayoutChildren rather than UiNode, so
     * this node cannot nest arbitrary variants the way Column or Row can.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        private val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : UiNode()

    /**
     * Leaf variants like this one take only the WhenPredicate type argument, so their models carry
     * no nested UiNode children.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<WhenPredicate>,
    ) : UiNode()

    /**
     * UiNode as the first argument lets a bottom sheet hold any variant. For example, Column to
     * Row to BasicText decodes as three nested levels.
     */
    @Serializable
    @SerialName("BottomSheet")
    public data class BottomSheet(
        public val node: BottomSheetModel<UiNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<WhenPredicate>,
    ) : UiNode()

    /**
     * CatalogResponseButton, CloseButton and StaticLink all bind UiNode, so a button or link model
     * may carry child nodes of any variant.
     */
    @Serializable
    @SerialName("CatalogResponseButton")
    public data class CatalogResponseButton(
        public val node: CatalogResponseButtonModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * Children are StackedCollectionNode, not UiNode, which limits what a stacked collection
     * may contain.
     */
    @Serializable
    @SerialName("CatalogStackedCollection")
    public data class CatalogStackedCollection(
        public val node: CatalogStackedCollectionModel<StackedCollectionNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * Containers typed with UiNode recurse into this sealed class, so decoding depth follows
     * payload nesting depth.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<UiNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(
        public val node: CreativeResponseModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * DataIcon, DataImage and DataImageCarousel bind only the predicate type, so none of them can
     * nest other nodes.
     */
    @Serializable
    @SerialName("DataIcon")
    public data class DataIcon(
        public val node: DataIconModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        public val node: DataImageModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("DataImageCarousel")
    public data class DataImageCarousel(
        public val node: DataImageCarouselModel<WhenPredicate>,
    ) : UiNode()

    /**
     * GroupedDistribution, CarouselDistribution and OneByOneDistribution are also leaves at this
     * level, taking WhenPredicate alone.
     */
    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<WhenPredicate>,
    ) : UiNode()

    /**
     * Overlay and ProgressControl bind UiNode, so their content goes through this sealed
     * serializer again.
     */
    @Serializable
    @SerialName("Overlay")
    public data class Overlay(
        public val node: OverlayModel<UiNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<UiNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * ScrollableColumn and ScrollableRow take the same type arguments as Column and Row. At this
     * level they differ only in their discriminator value.
     */
    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<UiNode, WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * SlideStateTrigger binds only WhenPredicate, so its model cannot hold child nodes.
     */
    @Serializable
    @SerialName("SlideStateTrigger")
    public data class SlideStateTrigger(
        private val node: SlideStateTriggerModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<WhenPredicate>,
    ) : UiNode()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: StaticLinkModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * Unlike SlideStateTrigger, ToggleButtonStateTrigger binds UiNode, so a toggle trigger may
     * wrap nested content.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * When pairs WhenPredicate conditions with UiNode content, so conditional branches can
     * hold any variant, including another When.
     */
    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenModel<UiNode, WhenPredicate>,
    ) : UiNode()

    /**
     * ZStack nests UiNode children like the other containers. A new variant must be declared
     * inside this sealed class with Serializable and a unique SerialName, or the decoder cannot
     * select it.
     */
    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: ZStackModel<UiNode, WhenPredicate>,
    ) : UiNode()
}
