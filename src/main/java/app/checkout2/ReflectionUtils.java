/*
 * Thin wrappers over Java reflection that make declared fields and methods accessible and turn
 * every exception into a logged error with a null result. Callers must check for null: getField
 * and getMethod return null when the member is missing.
 */
package app.checkout2;

import com.drabenix.androidcommon.util.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Field getField(Class<?> cls, String name) {
        try {
            // getDeclaredField sees only members declared on cls itself, so a field inherited from
            // a superclass yields null here.
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            Logger2.error("Couldn't get field " + name + " from class " + cls.getName(), e);
            return null;
        }
    }

    public static Method getMethod(Class<?> cls, String name, @SuppressWarnings("rawtypes") Class... parameterTypes) {
        try {
            Method m = cls.getDeclaredMethod(name, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (Exception e) {
            Logger2.error("Couldn't get method " + name + " from class " + cls.getName(), e);
            return null;
        }
    }

    /**
     * Null comes back both when invocation throws and when the method itself returns null or is
     * void, so the result cannot tell these cases apart.
     */
    public static Object invokeMethod(Method m, Object target, Object... args) {
        Object result = null;
        try {
            result = m.invoke(target, args);
        } catch (Exception e) {
            Logger2.error("Couldn't invoke method " + m.getName() + " with target " + target, e);
        }
        return result;
    }
}
