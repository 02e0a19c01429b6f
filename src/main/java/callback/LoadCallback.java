package callback;

import android.content.Context;

import com.zenlalio.tomMovie.ui.view.HotCategoryView;

import loader.DialogLoaderView;

/**
 * Loads a newly picked category's movies behind a progress dialog; on success the movie list is
 * drawn afresh.
 */
public class LoadCallback extends DialogLoaderView {
    public final HotCategoryView view;

    public LoadCallback(HotCategoryView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onSuccess(Object message) {
        HotCategoryView.getListView(view).setAdapter(view.hotAdapter);
    }
}
