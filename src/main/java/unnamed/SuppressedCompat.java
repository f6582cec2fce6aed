/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the class is
 * initialized, and stores it in a static field. The field stays null when no public method has
 * that name and a single Throwable parameter.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedCompat {

    // Throwable.addSuppressed(Throwable), or null where the runtime lacks it
    public static final Method addSuppressedMethod;


    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            // Both the name and a single Throwable parameter must match; an overload with another
            // parameter type, or with a different number of parameters, is skipped.
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }

        addSuppressedMethod = method;
        // getSuppressed is looked up too, but the result is not kept
        int length2 = methods.length;
        int i2 = 0;
        while (i2 < length2 && !Intrinsics.areEqual(methods[i2].getName(), "getSuppressed")) {
            i2++;
        }
    }
}
