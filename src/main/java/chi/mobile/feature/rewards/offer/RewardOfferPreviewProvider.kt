/*
 * Supplies a typed resource key whose default value is a handle wrapping EditRoomsState.DEFAULT.
 * Handles for the other listed EditRoomsState values are built alongside it when the object
 * initializes.
 */
package chi.mobile.feature.rewards.offer

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object RewardOfferPreviewProvider : TypedResourceKey<ResourceHandle> {
    private val previewValues = SymbolMap()

    /**
     * Because this is a getter, each read returns the same handle created during object
     * initialization rather than a new one.
     */
    override val default: ResourceHandle
        get() = previewDefault
    private val previewDefault = ResourceHandle(EditRoomsState.DEFAULT)
    private val previewEmpty = ResourceHandle(EditRoomsState.EMPTY)
    private val previewError = ResourceHandle(EditRoomsState.ERROR)
    private val previewLoading = ResourceHandle(EditRoomsState.LOADING)
    private val previewSuccess = ResourceHandle(EditRoomsState.SUCCESS)
    private val previewPartial = ResourceHandle(EditRoomsState.PARTIAL)
    private val previewLongText = ResourceHandle(EditRoomsState.LONG_TEXT)
    private val previewNoRooms = ResourceHandle(EditRoomsState.NO_ROOMS)
    private val previewMultiRoom = ResourceHandle(EditRoomsState.MULTI_ROOM)
    private val previewPending = ResourceHandle(EditRoomsState.PENDING)
}
