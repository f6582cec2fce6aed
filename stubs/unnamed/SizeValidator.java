// Stand-in for Glide's Util.isValidDimensions (library internal): positive sizes or SIZE_ORIGINAL (MIN_VALUE).
package unnamed;

public final class SizeValidator {
    public static boolean isValidSize(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
