/*
 * Reaches Throwable's addSuppressed and getSuppressed through reflection. The lookup runs once,
 * the first time ThrowableReflection is used. An open ThrowableHelper wraps these methods and also
 * supplies a default ThrowableStrategy. When a method is not found, addSuppressed does nothing and
 * getSuppressed returns an empty list.
 */
package app.exceptions

import clock.Clock
import java.lang.reflect.Method
import strategy.DefaultThrowableStrategy
import strategy.ThrowableStrategy

private object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Matches the first public method named addSuppressed whose last parameter type is
        // Throwable.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.lastOrNull() == Throwable::class.java
        }
        getSuppressedMethod = methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}

open class ThrowableHelper {
    open fun createStrategy(): ThrowableStrategy {
        return DefaultThrowableStrategy()
    }

    open fun createFallback(): Clock {
        throw NullPointerException()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        return (ThrowableReflection.getSuppressedMethod?.invoke(exception) as Array<Throwable>?)?.asList() ?: emptyList()
    }
}
