// Stand-in for Glide's ImageViewTargetFactory (library internal): a type only.
package unnamed;

public class ImageViewTargetFactory {
}
