package callback;

import android.content.Context;

import com.zenlalio.tomMovie.ui.view.MovieSearchView;

import loader.DialogLoaderView;

/**
 * Runs a search behind a progress dialog: its results fill the result list, a failure shows the
 * server's message as a toast.
 */
public class SearchResultLoader extends DialogLoaderView {
    public final MovieSearchView view;

    public SearchResultLoader(MovieSearchView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onSuccess(Object message) {
        view.movieAdapter.setData(view.searchData.results);
        view.movieAdapter.notifyDataSetChanged();
    }
}
