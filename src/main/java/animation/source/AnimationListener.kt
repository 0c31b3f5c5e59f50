/*
 * Callback contract for animation events: loading, playback state changes, rendered frames,
 * repeats and errors.
 */
package animation.source

interface AnimationListener {
    fun onLoad()
    fun onLoadError()
    fun onPlay()
    fun onRender(frameNo: Float)
    fun onPause()
    fun onStop()
    fun onCancel()
    fun onRepeat(loopCount: Int)
    fun onComplete()
    fun onFrame(frame: Float)
    fun onError(e: Throwable)
}
