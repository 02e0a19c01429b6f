package callback;

import com.zenlalio.tomMovie.ui.view.SettingView;

import task.LoaderBase;

/**
 * Receives the settings screen's user update: when it succeeds, the view is bound again with its
 * model.
 */
public class SettingCallback extends LoaderBase {
    public final SettingView settingView;

    public SettingCallback(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onSuccess(Object message) {
        settingView.bind(settingView.viewModel);
    }
}
