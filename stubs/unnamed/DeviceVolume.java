// Stand-in for a media3 value object passed to onVolumeChanged (library internal): a plain holder.
package unnamed;

public class DeviceVolume {
}
