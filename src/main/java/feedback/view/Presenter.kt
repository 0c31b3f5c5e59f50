/*
 * Generic presenter contract: start the presenter, and attach or detach the view it drives.
 */
package feedback.view

interface Presenter<V> {
    fun start()
    fun attachView(view: V)
    fun detachView()
}
