package feedbackform

import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import feedbackpage.PagePresenter
import formpresenter.BaseFormPresenter

/**
 * Interface of a form view
 */
interface FormView2 {

    /**
     * Presenter setup
     *
     * @param formPresenter: a BaseFormPresenter instance
     * @see BaseFormPresenter
     */
    fun setFormPresenter(formPresenter: BaseFormPresenter)

    /**
     * Theme form from the presenter
     *
     * @param theme: a UbInternalTheme instance
     * @see UbInternalTheme
     */
    fun setTheme(theme: UbInternalTheme)

    /**
     * Takes no arguments, so any inset size must come from the view's own state.
     */
    fun setInsetBufferView()

    /**
     * Takes no page or theme, so the view itself decides what state a reset restores.
     */
    fun resetForm()

    /**
     * To be called when the presenter sets the pages in the views
     *
     * @param pagePresenters: the presenters of the pages
     * @see PagePresenter
     */
    fun showPages(pagePresenters: MutableList<PagePresenter>)

    /**
     * To be called when the presenter needs to display a page in the views
     *
     * @param pageIndex: the index of the page to show
     * @param isLastPage: whether the page is the last one of the form
     */
    fun showPage(pageIndex: Int, isLastPage: Boolean)

    /**
     * This method gets called to setup the progress bar
     *
     * @param backgroundColor: the background color of the progress bar
     * @param accentColor: the accent color of the progress bar
     * @param maxPages: the number of pages in the form
     */
    fun setupProgressBar(backgroundColor: Int, accentColor: Int, maxPages: Int)

    /**
     * This method gets call to update the progress bar
     *
     * @param progress: the current progress of the form
     */
    fun updateProgress(progress: Int)

}
