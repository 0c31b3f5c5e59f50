package meta.reflect

/**
 * Represents a callable entity, such as a function or a property.
 *
 * @param R the return type of the callable
 */
public interface ReflectCallable<out R> : ReflectAnnotated {

    /**
     * call takes arguments by position. callBy takes them as a map. Both return R.
     */
    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Any, Any?>): R

    public val name: String

    public val parameters: List<Any>

    public val returnType: ReflectType

    public val typeParameters: List<ReflectTypeParameter>

    public val visibility: Visibility?

    public val isAbstract: Boolean

    public val isFinal: Boolean

    public val isOpen: Boolean

    public val isSuspend: Boolean
}
