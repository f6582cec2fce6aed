// Stand-in for Glide's Priority (library internal).
package unnamed;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
