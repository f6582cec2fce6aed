// Stand-in for Glide's Priority (library internal).
package unnamed;

public enum Priority {
    NORMAL
}
