/*
 * Contract for showing pages, attaching to a fragment container, rotating and dismissing.
 */
package app.pager2

import androidx.fragment.app.FragmentManager
import page.PageModel

interface PageHost {
    fun showPage(pageModel: PageModel)
    fun showIn(fragmentManager: FragmentManager, containerId: Int)
    fun rotate(rotation: Int)
    fun dismiss()
}
