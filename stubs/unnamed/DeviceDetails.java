// Stand-in for media3's DeviceInfo (library internal): a plain holder.
package unnamed;

public class DeviceDetails {
}
