package app.network.observer

public class ResponseObserverConfig {
  /**
   * Stays null unless filter() is called. Calling it again replaces the earlier block.
   */
  public var filter: ((gh0.e_2) -> Boolean)? = null
    private set

  /**
   * Defaults to a no-op, so leaving it unset is allowed.
   */
  public var responseHandler: suspend (uh0.c_2) -> Unit = {}
    private set

  public fun filter(block: (gh0.e_2) -> Boolean) {
    filter = block
  }

  public fun responseHandler(block: suspend (uh0.c_2) -> Unit) {
    responseHandler = block
  }
}
