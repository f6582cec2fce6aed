/*
 * Shows a ten-entry menu dialog whose chosen index runs the Runnable at that position.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

/**
 * The app's global menu (the remote's menu key): each entry runs a MenuActionRunnable.
 */
public final class MenuHelper {
    private MenuHelper() {
    }

    public static void show(MainActivity activity) {
        String[] labels = {"Canais", "Filmes", "Séries", "Buscar", "Recarregar", "Atualizar catálogo", "Ajuda", "Voltar", "Sair da conta", "Fechar app"};
        // There are nine ids for ten labels because the lambda above fills position 0. Position i
        // of labels matches position i of actions.
        int[] ids = {1, 2, 4, 0, 5, 7, 10, 12, 8};
        ArrayList<Runnable> actions = new ArrayList<>();
        actions.add(() -> activity.openCatalog("live", false));
        for (int id : ids) actions.add(new MenuActionRunnable(activity, id));
        DialogHelper.showChoice(activity, "Menu", labels, "list", -1, new ActionListListener(0, actions));
    }
}
