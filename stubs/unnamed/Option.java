// Stand-in for Glide's Option (library internal): FLAG is a Boolean option the app sets; which one is not known, and nothing here reads it.
package unnamed;

public final class Option {
    public static final Option FLAG = new Option();
}
