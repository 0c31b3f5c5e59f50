package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class PaymentData {
    /**
     * Children here are typed as AccessibilityGroupedLayoutChildren rather than PaymentData, so
     * this node cannot nest arbitrary variants the way Column or Row can.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        private val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : PaymentData()

    /**
     * Leaf variants like this one take only the WhenPredicate type argument, so their models carry
     * no nested PaymentData children.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("BottomSheet")
    public data class BottomSheet(
        public val node: BottomSheetModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("CatalogResponseButton")
    public data class CatalogResponseButton(
        public val node: CatalogResponseButtonModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    /**
     * Children are StackedCollectionNode, not PaymentData, which limits what a stacked collection
     * may contain.
     */
    @Serializable
    @SerialName("CatalogStackedCollection")
    public data class CatalogStackedCollection(
        public val node: CatalogStackedCollectionModel<StackedCollectionNode, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    /**
     * Containers typed with PaymentData recurse into this sealed class, so decoding depth follows
     * payload nesting depth.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(
        public val node: CreativeResponseModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("DataIcon")
    public data class DataIcon(
        public val node: DataIconModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        public val node: DataImageModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("DataImageCarousel")
    public data class DataImageCarousel(
        public val node: DataImageCarouselModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("Overlay")
    public data class Overlay(
        public val node: OverlayModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ScrollableColumn")
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ScrollableRow")
    public data class ScrollableRow(
        public val node: ScrollableRowModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("SlideStateTrigger")
    public data class SlideStateTrigger(
        private val node: SlideStateTriggerModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: StaticLinkModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    /**
     * When pairs WhenPredicate conditions with PaymentData content, so conditional branches can
     * hold any variant, including another When.
     */
    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenModel<PaymentData, WhenPredicate>,
    ) : PaymentData()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: ZStackModel<PaymentData, WhenPredicate>,
    ) : PaymentData()
}
