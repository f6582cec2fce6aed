package unnamed;

/**
 * Type of FeaturedCarousel.pager, a field the home screen declares but never uses.
 */
public final class HeroPager {
}
