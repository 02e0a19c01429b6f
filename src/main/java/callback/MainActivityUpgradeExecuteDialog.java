/*
 * Loader for the upgrade check. On success it compares the version code in the UpgradeInfo
 * singleton with this package's installed versionCode. Only when the server's code is higher does
 * it fill MainActivity's description text and show its upgrade dialog.
 */
package callback;

import android.content.pm.PackageManager;

import com.solravia.android.dialog.DialogManager;
import com.zenlalio.tomMovie.domain.entity.UpgradeInfo;
import com.zenlalio.tomMovie.ui.activity.MainActivity;

import task.LoaderBase;

/**
 * Receives the upgrade check: when the server offers a newer version than this build, fills the
 * description and shows MainActivity's upgrade dialog.
 */
public class MainActivityUpgradeExecuteDialog extends LoaderBase {
    public final MainActivity activity;

    public MainActivityUpgradeExecuteDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        UpgradeInfo upgradeInfo = UpgradeInfo.getInstance();
        // Equal or lower codes return early. For example, server 12 against installed 12 shows
        // nothing, while 13 against 12 shows the dialog.
        if (upgradeInfo.version_code <= versionCode()) {
            return;
        }
        MainActivity.getUpgradeDescribeTV(activity).setText(upgradeInfo.description);
        DialogManager.showViewDialog(activity, MainActivity.getUpgradeDialogFL(activity));
    }

    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
