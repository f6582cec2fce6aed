/*
 * Maps a menu choice index to an action on the activity, picked by actionType. Type 0 opens the
 * catalog presenter in browse mode, type 1 opens it with filter "fav", and any other type calls
 * onMenuConfirm when index 0 is chosen.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

import j$.util.function.IntConsumer$_CC;

import java.util.function.IntConsumer;

public final class MenuSelectionListener implements IntConsumer
{
    public final int actionType;
    public final MainActivity activity;
    
    public MenuSelectionListener(final MainActivity activity, final int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
    
    @Override
    public final void accept(final int index) {
        final int actionType = this.actionType;
        final String series = "series";
        final MainActivity activity = this.activity;
        // For both catalog actions, index 0 means movies and any other index means series; in the
        // default case, indexes other than 0 do nothing.
        switch (actionType) {
            default: {
                if (index == 0) {
                    activity.onMenuConfirm();
                    break;
                }
                break;
            }
            case 1: {
                final String movie = "movie";
                String type;
                if (index == 0) {
                    type = movie;
                }
                else {
                    type = series;
                }
                final ScreenPresenter catalogController = new ScreenPresenter(activity, type, false);
                catalogController.filter = "fav";
                catalogController.show();
                break;
            }
            case 0: {
                String type;
                if (index == 0) {
                    type = "movie";
                }
                else {
                    type = series;
                }
                final ScreenPresenter catalogController2 = new ScreenPresenter(activity, type, false);
                catalogController2.browseMode = true;
                catalogController2.show();
                break;
            }
        }
    }
    
    @Override
    public IntConsumer andThen(final IntConsumer intConsumer) {
        final int actionType = this.actionType;
        return IntConsumer$_CC.$default$andThen((IntConsumer) this, intConsumer);
    }
}
