package unnamed;

/**
 * Type of FeaturedCarousel.featuredProgress, a field the home screen declares but never uses.
 */
public final class ProgressTracker {
}
