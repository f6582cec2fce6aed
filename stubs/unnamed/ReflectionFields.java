// Stand-in for ViewCompat's cached reflection field (library internal); never set here.
package unnamed;

import java.lang.reflect.Field;

public final class ReflectionFields {
    public static Field cachedField;
}
