// Stand-in for Glide's GlideExperiments (library internal): a type only.
package unnamed;

public class GlideExperiments {
}
