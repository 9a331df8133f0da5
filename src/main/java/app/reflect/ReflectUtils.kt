/*
 * Wraps reflective class lookup, method lookup and invocation so that failures return null instead
 * of throwing. Each call returns null at once when ErrorReporter has disabled this class. A
 * missing class or method goes unreported, while other errors are passed to ErrorReporter.
 */
package app.reflect

import android.content.Context
import app.crash.ErrorReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

    @JvmStatic
    fun forName(className: String): Class<*>? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        try {
            // Class.forName resolves through this class's own loader and initializes the class it
            // finds.
            return Class.forName(className)
        } catch (t: Throwable) {
            if (t !is ClassNotFoundException) {
                ErrorReporter.report(t, ReflectUtils::class.java)
            }
        }
        return null
    }

    @JvmStatic
    fun loadClass2(context: Context, className: String): Class<*>? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        try {
            // Unlike forName, this resolves through the given context's loader and does not
            // initialize the class.
            return context.classLoader.loadClass(className)
        } catch (t: Throwable) {
            if (t !is ClassNotFoundException) {
                ErrorReporter.report(t, ReflectUtils::class.java)
            }
        }
        return null
    }

    @JvmStatic
    fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>?): Method? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        try {
            try {
                // Finds methods of any visibility, but only those declared on this class itself,
                // not inherited ones.
                return clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (t: Throwable) {
                if (t !is NoSuchMethodException) {
                    ErrorReporter.report(t, ReflectUtils::class.java)
                }
            }
        } catch (t2: Throwable) {
            ErrorReporter.report(t2, ReflectUtils::class.java)
        }
        return null
    }

    @JvmStatic
    fun getMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        try {
            // Finds only public methods, including inherited ones.
            return clazz.getMethod(methodName, *parameterTypes)
        } catch (t: Throwable) {
            if (t !is NoSuchMethodException) {
                ErrorReporter.report(t, ReflectUtils::class.java)
            }
        }
        return null
    }

    @JvmStatic
    fun invokeSafe(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (ErrorReporter.isDisabled(ReflectUtils::class.java)) return null
        try {
            // A receiver that is not an instance of clazz throws ClassCastException here, which
            // the outer catch reports. A null receiver is passed through unchanged, as a static
            // method needs.
            val cast = if (obj != null) clazz.cast(obj) else obj
            try {
                // Errors thrown inside the target method arrive wrapped as
                // InvocationTargetException. Like access failures, they are swallowed below
                // without being reported.
                return method.invoke(cast, *args)
            } catch (exception: IllegalAccessException) {
                // failed invocations yield null
            } catch (exception: InvocationTargetException) {
                // failed invocations yield null
            }
        } catch (t: Throwable) {
            ErrorReporter.report(t, ReflectUtils::class.java)
        }
        return null
    }
}
