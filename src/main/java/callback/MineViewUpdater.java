package callback;

import com.zenlalio.tomMovie.ui.view.MineView;

import task.LoaderBase;

/**
 * Receives the Mine tab's reload: when it succeeds, the shown view is bound again with its model.
 */
public class MineViewUpdater extends LoaderBase {
    public final MineView mineView;

    public MineViewUpdater(MineView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onSuccess(Object message) {
        mineView.bind(mineView.mineData);
    }
}
