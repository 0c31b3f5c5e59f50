package app.lottie

/**
 * Static object for registering resources.
 *
 */
object LottieResourceProvider : ze0.e_2<ze0.a_2> {

    private val resourceLoader = ze0.g_2()
    /**
     * Built once at object initialisation, so getResource always returns this same instance.
     */
    private val resource = ze0.a_2(StyleResources.styleId)

    /**
     * Returns the resource.
     *
     * @return resource represented by this accessor.
     */
    fun getResource(): ze0.a_2 {
        return resource
    }
}
