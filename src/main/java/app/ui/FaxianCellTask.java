/*
 * Runs one of three actions on a FaxianCell, chosen by the kind given at construction. Kind 0
 * sends a WatchMovieTask for the cell's movie item through NetworkHelper with a silent loader.
 * Kind 1 sends a ChangeUseCountTask the same way, then shows a toast and refreshes the cell's
 * download state. Any other kind opens the cell's unlock dialog.
 */
package app.ui;

import android.content.Context;

import cellitem.ChangeUseCountTask;
import cellitem.FaxianItem;
import cellitem.WatchMovieTask;

import com.zenlalio.tomMovie.ui.cell.FaxianCell;

import util.UiConfig;
import util.ViewUtils;

import java.util.Objects;

import loader.SilentLoader;
import network.NetworkHelper;

public final class FaxianCellTask implements Runnable {
    public final FaxianCell cell;
    public final int kind;

    public FaxianCellTask(FaxianCell cell,int kind)
    {
        this.kind=kind;
        this.cell=cell;
    }
    @Override
    public final void run() {
        FaxianCell target;
        switch (this.kind)
        {
            case 0:
                target = this.cell;
                Context context = target.getContext();
                FaxianItem item = target.movieItem;
                // Throws NullPointerException if the cell has no movie item yet, before any
                // request is built.
                Objects.requireNonNull(item);
                WatchMovieTask watchTask = new WatchMovieTask(item);
                NetworkHelper.execute(context, watchTask,new SilentLoader());
                return;
            case 1:
                target = this.cell;
                Context cellContext = target.getContext();
                item = target.movieItem;
                // Same precondition as kind 0: the movie item must be set before the count task is
                // created.
                Objects.requireNonNull(item);
                ChangeUseCountTask countTask = new ChangeUseCountTask(item);
                NetworkHelper.execute(cellContext, countTask,new SilentLoader());
                ViewUtils.showToast("开始下载", UiConfig.ToastConfig.gravity);
                target.refreshDownloadState();
                return;
            default:
                // Reached for every kind other than 0 and 1, for example kind 2.
                FaxianCell.showUnlockDialog(this.cell);
        }
    }
}
