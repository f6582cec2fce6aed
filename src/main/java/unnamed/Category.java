package unnamed;

/**
 * A catalogue category: its server id and display name.
 */
public final class Category {
    public final String id;
    public final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
