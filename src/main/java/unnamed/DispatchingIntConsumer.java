/*
 * Turns an int chosen in a menu or list into an action, with kind selecting the target type and
 * what the int means. Kind 0 serves the player options menu: 0 to 2 build a track dialog from the
 * active player's track groups, 3 replays the current item, and higher values resume playback or
 * end an active preview. Kind 1 saves and applies the catalog sort, kind 2 picks a genre, kind 3
 * opens a carousel section, and any other kind sets a PlayerMonitor mode.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import j$.util.function.IntConsumer$_CC;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.IntConsumer;

public final class DispatchingIntConsumer implements IntConsumer {

    public final int kind;
    public final Object target;

    public DispatchingIntConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Uses the backported default, which runs this consumer and then the given one.
     */
    public IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer$_CC.$default$andThen(this, intConsumer);
    }

    @Override
    public final void accept(int i) {
        switch (this.kind) {
            case 0:
                final PlayerOptionsMenu menu = (PlayerOptionsMenu) this.target;
                PlayerBuilder playerBuilder = menu.player;
                MainActivity mainActivity = menu.activity;
                if (i < 3) {
                    // Menu index 0 maps to audio, 1 to text and 2 to video. With no active player
                    // nothing is shown.
                    final int trackType = i == 0 ? PlayerBuilder.TRACK_TYPE_AUDIO : i == 1 ? PlayerBuilder.TRACK_TYPE_TEXT : PlayerBuilder.TRACK_TYPE_VIDEO;
                    final PlayerBuilder activePlayer = mainActivity.player;
                    if (activePlayer != null) {
                        final String title = trackType == PlayerBuilder.TRACK_TYPE_AUDIO ? "\u00c1udio" : trackType == PlayerBuilder.TRACK_TYPE_TEXT ? "Legendas" : "Qualidade do v\u00eddeo";
                        final ArrayList labels = new ArrayList();
                        final ArrayList actions = new ArrayList();
                        labels.add("Autom\u00e1tico");
                        // Row 0 is always the automatic choice. actions stays parallel to labels
                        // so a dialog position picks the matching action.
                        actions.add(new TrackModeAction(activePlayer, trackType, 0));
                        // True when the player's parameters exclude this type. In that case no
                        // track row is marked as selected.
                        boolean disabled = activePlayer.getTrackParameters().disabledTypes.contains(trackType);
                        int selectedIndex = 0;
                        // Only subtitles get an off row, at index 1, so their tracks start at list
                        // index 2.
                        if (trackType == PlayerBuilder.TRACK_TYPE_TEXT) {
                            labels.add("Desativadas");
                            actions.add(new TrackModeAction(activePlayer, trackType, 1));
                            if (disabled) {
                                selectedIndex = 1;
                            }
                        }
                        ReadOnlyListIterator listIterator = activePlayer.getTracks().groups.listIterator(0);
                        int trackCount = 0;
                        while (listIterator.hasNext()) {
                            TrackGroupInfo group = (TrackGroupInfo) listIterator.next();
                            if (group.trackGroup.type == trackType) {
                                // Each supported track of a matching group adds one label and one
                                // action. Unsupported tracks are skipped and not counted.
                                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                    if (group.isSupported(trackIndex)) {
                                        Format format = group.trackGroup.formats[trackIndex];
                                        String channelText = "";
                                        String displayName;
                                        if (trackType == PlayerBuilder.TRACK_TYPE_VIDEO) {
                                            int height = format.height;
                                            int bitrate = format.bitrate;
                                            StringBuilder nameBuilder = new StringBuilder();
                                            // Example: height 1080 with bitrate 4,500,000 gives
                                            // "1080p · 4500 kbps". A missing height shows the
                                            // video word, and a zero bitrate drops the rate part.
                                            nameBuilder.append(height > 0 ? format.height + "p" : "V\u00eddeo");
                                            nameBuilder.append(bitrate > 0 ? " \u00b7 " + Math.round(bitrate / 1000.0f) + " kbps" : "");
                                            displayName = nameBuilder.toString();
                                        } else {
                                            String label = format.label;
                                            int channels = format.channelCount;
                                            String language = format.language;
                                            // The language is named in Brazilian Portuguese. A
                                            // null language adds nothing.
                                            String displayLanguage = language == null ? "" : new Locale(language).getDisplayLanguage(new Locale("pt", "BR"));
                                            if (trackType == PlayerBuilder.TRACK_TYPE_AUDIO && channels > 0) {
                                                channelText = channels + " canais";
                                            }
                                            displayName = PlayerMonitor.joinParts(label, displayLanguage, channelText);
                                        }
                                        // If label, language and channels are all empty, a
                                        // numbered fallback is used: the third counted track
                                        // becomes the title plus 3.
                                        if (displayName.isEmpty()) {
                                            displayName = title + " " + (trackCount + 1);
                                        }
                                        labels.add(displayName);
                                        actions.add(new TrackSelectAction(activePlayer, trackType, group, trackIndex, 0));
                                        // The last selected supported track gets the highlight. If
                                        // no track is selected, the automatic row stays
                                        // highlighted, or the off row for disabled subtitles.
                                        if (!disabled && group.selected[trackIndex]) {
                                            selectedIndex = labels.size() - 1;
                                        }
                                        trackCount++;
                                    }
                                }
                            }
                        }
                        // The automatic and off rows alone do not count, so with no real tracks a
                        // message dialog replaces the choice list.
                        if (trackCount == 0) {
                            menu.showDialog(DialogHelper.showMessage(mainActivity, title, "Nenhuma faixa dispon\u00edvel neste canal."));
                        } else {
                            menu.showDialog(DialogHelper.showChoice(mainActivity, title, (String[]) labels.toArray(new String[0]), trackType == PlayerBuilder.TRACK_TYPE_AUDIO ? "audio" : trackType == PlayerBuilder.TRACK_TYPE_TEXT ? "subtitles" : "quality", selectedIndex, new ActionListListener(0, actions)));
                        }
                    }
                } else if (i == 3) {
                    mainActivity.playItem(mainActivity.currentItem, true);
                } else {
                    // For 4 and above: without a preview controller the player is prepared and
                    // played. With one, only an active preview is acted on.
                    PreviewController preview = mainActivity.previewController;
                    if (preview == null) {
                        playerBuilder.prepare();
                        playerBuilder.play();
                    } else {
                        final PreviewRestoreTask restoreTask = preview.restoreTask;
                        Handler handler = preview.handler;
                        if (preview.isActive()) {
                            preview.stopPreview();
                            preview.stopped = true;
                            ((PlayerBuilder) preview.player).setPlayWhenReady(true);
                            // Any pending restore task is removed before reposting, so only one
                            // copy stays queued.
                            handler.removeCallbacks(restoreTask);
                            preview.restoring = true;
                            handler.post(restoreTask);
                            preview.updateUi();
                        }
                    }
                }
                return;
            case 1:
                ScreenPresenter layoutPresenter = (ScreenPresenter) this.target;
                // Index 1 means sort by recent and any other value means sort by title. The
                // preference is saved before the label and the order are updated.
                layoutPresenter.session.prefs.edit().putBoolean("classic_sort_recent", i == 1).apply();
                View findViewWithTag = layoutPresenter.root.findViewWithTag("catalog-sort");
                if (findViewWithTag instanceof TextView) {
                    ((TextView) findViewWithTag).setText(i == 1 ? "Ordenar: Recentes" : "Ordenar: T\u00edtulo");
                }

                layoutPresenter.applySort(); // reordena
                return;
            case 2:
                final GenreFilterPanel panel = (GenreFilterPanel) this.target;
                final String genre = panel.genres.names.get(i);
                panel.selectGenre(genre);
                // Posted after selectGenre, so the panel task runs on a later pass of the
                // handler's looper.
                panel.handler.post(new GenrePanelTask(panel, 5));
                return;
            case 3:
                FeaturedCarousel carousel = (FeaturedCarousel) this.target;
                MainActivity activity = carousel.activity;
                // Index 0 is movies, 1 series, 2 a kids choice dialog, 3 series with the flag set,
                // 4 favorites, 5 profile, and any other value settings.
                if (i == 0) {
                    activity.openCatalog("movie", false);
                } else if (i == 1) {
                    activity.openCatalog("series", false);
                } else if (i == 2) {
                    DialogHelper.showChoice(activity, "Kids", new String[]{"Filmes infantis", "S\u00e9ries infantis"}, "tv", -1, new MenuSelectionListener(activity, 0));
                } else if (i == 3) {
                    activity.openCatalog("series", true);
                } else if (i == 4) {
                    activity.openFavorites();
                } else if (i != 5) {
                    activity.openSettings();
                } else {
                    activity.openProfile();
                }
                return;
            default:
                ((PlayerMonitor) this.target).setMode(i != 0 ? 3 : 1);
                return;
        }
    }
}
