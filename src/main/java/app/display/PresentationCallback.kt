package app.display

/**
 * 副屏引擎的回调
 */
interface PresentationCallback {
    /**
     * Called once for each engine that the controller builds for the second screen.
     */
    fun onEngineCreated()
}
