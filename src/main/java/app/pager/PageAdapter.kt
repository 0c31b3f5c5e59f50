/*
 * Serves an append-only list of page views to a ViewPager. A stored view is attached when its
 * position is instantiated and detached when it is destroyed.
 */
package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorrovia.sdk.ubform.sdk.page.view.PageView

internal class PageAdapter : PagerAdapter() {
    private val pages = mutableListOf<PageView<*>>()

    override fun getCount(): Int {
        return pages.count()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the key, so a reference comparison identifies
        // it.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): PageView<*> {
        // A view can have only one parent, so this relies on destroyItem having detached it before
        // it is requested again.
        val view: PageView<*> = pages[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view stays in pages after removal, so the same instance can be attached again later.
        container.removeView(obj as PageView<*>)
    }

    fun addPage(pageView: PageView<*>) {
        pages += pageView
    }
}
