// Stand-in for Glide's ArrayPool (library internal): hands out arrays; returned ones are dropped.
package unnamed;

import java.lang.reflect.Array;

public class BitmapPool {
    public Object get(int size, Class arrayClass) {
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public void put(Object array) {
    }
}
