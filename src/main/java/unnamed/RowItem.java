package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of a home card: poster, texts and the LEGENDADO badge.
 */
public final class RowItem extends BaseViewHolder {
    public final ImageView posterView;
    public final TextView titleView, yearView, metaView, legBadge;

    public RowItem(View itemView, ImageView posterView, TextView titleView, TextView yearView, TextView metaView, TextView legBadge) {
        super(itemView);
        this.posterView = posterView;
        this.titleView = titleView;
        this.yearView = yearView;
        this.metaView = metaView;
        this.legBadge = legBadge;
    }

    /** True when the title marks a subtitled release ("LEG", "Legendado"). */
    public static boolean isLeg(String title) {
        return StringUtils.normalize(title).matches("(?s).*\\b(leg|legendado|legendada)\\b.*");
    }
}
