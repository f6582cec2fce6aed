/*
 * Runs one of several catalog-screen actions on a ScreenPresenter, picked by taskId. Ids 0 and 1
 * hide and show the screen: hiding clears poster loads for the visible cards, raises the
 * generation counter and cancels the running load, while showing rebinds the visible cards and
 * refreshes. Id 2 opens the sort dialog, id 3 forces a reload, and any other id builds the
 * category list on the calling thread and posts it to the activity handler.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;

public final class CatalogTask implements Runnable {
    public final int taskId;
    public final ScreenPresenter presenter;

    public CatalogTask(ScreenPresenter screenPresenter, int n) {
        this.taskId = n;
        this.presenter = screenPresenter;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        int index = 0;
        ScreenPresenter presenter = this.presenter;
        switch (taskId) {
            case 0: {
                ItemAdapter catalogAdapter = presenter.adapter;
                if (catalogAdapter.recyclerView != null) {
                    // Only attached children are visited; each poster's image request is cleared
                    // through the loader for the adapter's context.
                    for (int child = 0; child < catalogAdapter.recyclerView.getChildCount(); child++) {
                        ImageLoader imageLoader = com.bumptech.glide.Glide.with(catalogAdapter.context);
                        RecyclerView recyclerView = catalogAdapter.recyclerView;
                        imageLoader.clear(((CardViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(child))).poster);
                    }
                }
                presenter.visible = false;
                presenter.generation++;
                Future loadTask = presenter.loadTask;
                if (loadTask != null) {
                    // cancel(true) may interrupt the load if it is already running; a finished or
                    // already cancelled future is left unchanged.
                    loadTask.cancel(true);
                }
                return;
            }
            case 1: {
                presenter.visible = true;
                ItemAdapter cardAdapter = presenter.adapter;
                if (cardAdapter.recyclerView != null) {
                    for (; index < cardAdapter.recyclerView.getChildCount(); index++) {
                        RecyclerView recyclerView = cardAdapter.recyclerView;
                        CardViewHolder cardViewHolder = (CardViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
                        // A holder whose adapter position is -1 (RecyclerView.NO_POSITION) has no
                        // current binding, so it is skipped rather than bound to an invalid index.
                        int position = cardViewHolder.getBindingAdapterPosition();
                        if (position != -1) {
                            cardAdapter.bindItem(cardViewHolder, position);
                        }
                    }
                }
                presenter.refresh();
                return;
            }
            case 2: {
                MainActivity activity = presenter.activity;
                String[] options = {"T\u00edtulo", "Recentes"};
                // The preselected index follows the options array: classic_sort_recent true, its
                // default, selects 1 (Recentes) and false selects 0 (Título).
                DispatchingIntConsumer consumer = new DispatchingIntConsumer(presenter, 1);
                DialogHelper.showChoice(activity, "Ordenar cat\u00e1logo", options, "sort",
                        presenter.session.prefs.getBoolean("classic_sort_recent", true) ? 1 : 0, consumer);
                return;
            }
            case 3: {
                // Setting forceReload before refresh lets that refresh call see it set.
                presenter.forceReload = true;
                presenter.refresh();
                return;
            }
            default: {
                // Three built-in categories always come first, in the order all, fav, resume.
                ArrayList list = new ArrayList<>();
                list.add(new Category("all", "Todos"));
                list.add(new Category("fav", "Favoritos"));
                list.add(new Category("resume", "Continuar assistindo"));
                if (1 == 0) {
                    list.add(new Category("launches", "Lan\u00e7amentos"));
                }
                IptvSession session = presenter.session;
                String catalogId = presenter.catalogId;
                CatalogSnapshot catalog = session.getCatalog(catalogId);
                String[][] genres = {{"acao", "A\u00e7\u00e3o"}, {"misterio", "Mist\u00e9rio"},
                        {"fantasia", "Fantasia"}, {"romance", "Romance"}};
                if (1 == 0) {
                    for (int genreIndex = 0; genreIndex < 4; genreIndex++) {
                        String[] genre = genres[genreIndex];
                        String key = "fusion-genre:" + genre[0];
                        for (ContentItem contentItem : catalog.items) {
                            if (catalog.matches(key, contentItem)) {
                                list.add(new Category(key, genre[1]));
                                break;
                            }
                        }
                    }
                }
                // The ids collected here are the built-in ones only, so a catalog category with id
                // fav or all is left out and the built-in entry stays; catalog categories are not
                // deduplicated among themselves.
                HashSet set = new HashSet<>();
                int size = list.size();
                while (index < size) {
                    Object object = list.get(index);
                    index++;
                    set.add(((Category) object).id);
                }
                // Append catalog categories that are neither built in nor hidden by the user
                for (Category category : catalog.categories) {
                    // The hidden set is read from prefs under hidden_ plus catalogId, once per
                    // category; with catalogId movies, a category whose id is in hidden_movies is
                    // dropped.
                    if (!set.contains(category.id)
                            && !session.prefs.getStringSet("hidden_" + catalogId, Collections.EMPTY_SET).contains(category.id)) {
                        list.add(category);
                    }
                }
                // The finished list is handed to the activity handler in an ImageAvailableTask
                // with id 13, so its consumer runs on that handler's thread, not on the thread
                // that built it.
                presenter.activity.handler.post(new ImageAvailableTask(presenter, list, 13));
                return;
            }
        }
    }
}
