/*
 * Immutable pair of an int level and a flag, compared by value. equals checks both fields.
 * hashCode is level × 31 plus 1 when enabled, so (3, true) gives 94 and (3, false) gives 93.
 */
package unnamed;

public final class LevelFlagPair {
    public final boolean enabled;
    public final int level;

    public LevelFlagPair(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LevelFlagPair levelFlagPair = (LevelFlagPair) obj;
        if (this.level == levelFlagPair.level && this.enabled == levelFlagPair.enabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.level * 31) + (this.enabled ? 1 : 0);
    }
}
