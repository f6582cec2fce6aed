// Stand-in for Glide's Encoder (library internal): writes data to a file.
package unnamed;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
