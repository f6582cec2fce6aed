package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * What the home screen may show for one scope (account, signature and source): items of hidden or
 * adult categories and adult titles are left out. key tells scopes apart.
 */
public final class ScopeFilter {
    public final String key;
    public final Set<String> hiddenMovie, hiddenSeries, adultCategories;
    public final Map<String, String> movieCategoryNames, seriesCategoryNames;

    public ScopeFilter(String key, Set<String> hiddenMovie, Set<String> hiddenSeries, Set<String> adultCategories,
                       Map<String, String> movieCategoryNames, Map<String, String> seriesCategoryNames) {
        this.key = key;
        this.hiddenMovie = hiddenMovie;
        this.hiddenSeries = hiddenSeries;
        this.adultCategories = adultCategories;
        this.movieCategoryNames = movieCategoryNames;
        this.seriesCategoryNames = seriesCategoryNames;
    }

    public boolean allows(String kind, String title, Set<String> categoryIds) {
        Set<String> hidden = kind.equals("movie") ? hiddenMovie : hiddenSeries;
        Map<String, String> names = kind.equals("movie") ? movieCategoryNames : seriesCategoryNames;
        StringBuilder text = new StringBuilder(title);
        for (String id : categoryIds) {
            if (hidden.contains(id) || adultCategories.contains(id)) return false;
            text.append(' ').append(names.getOrDefault(id, ""));
        }
        return !StringUtils.isAdult(text.toString());
    }
}
