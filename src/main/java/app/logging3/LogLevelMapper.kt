package app.logging3

/**
 * Maps each level to the cv.p_2 priority of the same name. The when is exhaustive, so a new level
 * needs a new branch.
 */
fun LogLevel.toPriority() =
  when (this) {
    LogLevel.Verbose -> cv.p_2.Verbose
    LogLevel.Debug -> cv.p_2.Debug
    LogLevel.Info -> cv.p_2.Info
    LogLevel.Warn -> cv.p_2.Warn
    LogLevel.Error -> cv.p_2.Error
    LogLevel.Assert -> cv.p_2.Assert
  }
