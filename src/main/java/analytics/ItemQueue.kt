package analytics

import kotlinx.coroutines.flow.i_2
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


    fun observeCount(): i_2<Int>


    fun observeItems(): i_2<List<InAppMessage>>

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
