package analytics

import kotlinx.coroutines.flow.Flow
import messages.inapp.InAppMessage

/**
 * Queue of in-app messages.
 */
interface ItemQueue {

    /**
     * Current messages at the time of reading; observeItems is the observable counterpart.
     */
    val items: List<InAppMessage>


    val count: Int


    fun observeCount(): Flow<Int>


    fun observeItems(): Flow<List<InAppMessage>>

    /**
     * @param id The id of the object.
     */
    fun deleteItem(id: String)


    /**
     * @param id Message ID
     */
    fun selectItem(id: String)


    fun clear()
}
