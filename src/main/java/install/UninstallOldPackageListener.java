package install;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The confirm button of the "卸载应用" dialog: asks the system to uninstall the old package.
 */
public class UninstallOldPackageListener implements DialogInterface.OnClickListener {
    public final String packageName;
    public final Activity activity;

    public UninstallOldPackageListener(String packageName, Activity activity) {
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
