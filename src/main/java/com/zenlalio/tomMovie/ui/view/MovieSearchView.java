/*
 * Runs the movie search screen: a search box, a flow layout of past searches, a flow layout of hot
 * words, and a result list whose paging is driven by a ListLoader. Both constructors call
 * initView, which wires the listeners and adapters and creates movieListHelper. bind then casts
 * the model to MovieSearchPage and points the loader and both flow adapters at that page's pager
 * and lists, so it has to run after construction. The keyboard search action stores the keyword on
 * the page model, may record it in history, resets the pager and starts a paged request whose
 * results go to SearchResultLoader. Tapping a chip only fills the box, and the clear row wipes
 * both cached and in-memory history.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AdapterItemClickListener;
import adapter.ListAdapter;

import app.cache.Utils;
import app.model.Model;
import app.movie.task.MovieSearchLoader;
import app.movie.task.MovieSearchPage;
import app.ui.widget.SearchBoxController;

import callback.SearchResultLoader;

import cellitem.MovieSearchHistoryItem;
import cellitem.MovieSearchHotWordItem;
import cellitem.MovieSearchItem;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.views.FlowLayout;
import com.zenlalio.tomMovie.domain.entity.SearchHistory;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import java.util.Objects;

import loader.ListLoader;

import network.NetworkHelper;

import util.StatusBarUtils;
import util.ViewUtils;

/**
 * 电影搜索页面
 */
@LayoutId(id = R.layout.view_movie_search)
public class MovieSearchView extends BaseView {
    @ViewId(id = R.id.topLL)
    private LinearLayout topLL;
    @ViewId(id = R.id.searchET)
    private EditText searchET;
    @ViewId(id = R.id.cancelTV)
    private TextView cancelTV;
    @ViewId(id = R.id.searchLL)
    private LinearLayout searchLL;
    @ViewId(id = R.id.clearLL)
    private LinearLayout clearLL;
    @ViewId(id = R.id.hotTagFL)
    private FlowLayout hotTagFL;
    @ViewId(id = R.id.hotSearchLL)
    private LinearLayout hotSearchLL;
    @ViewId(id = R.id.hotSearchFL)
    private FlowLayout hotSearchFL;
    @ViewId(id = R.id.searchHistoryLL)
    private LinearLayout searchHistoryLL;
    @ViewId(id = R.id.showWithDataLL)
    private LinearLayout showWithDataLL;
    @ViewId(id = R.id.movieLV)
    private ListView movieLV;
    @ViewId(id = R.id.searchClearIV)
    private ImageView searchClearIV;
    @ViewId(id = R.id.contentLL)
    private LinearLayout contentLL;

    /**
     * Despite its name, this adapter feeds hotTagFL with MovieSearchHistoryItem entries from
     * searchHistory, while hotSearchAdapter feeds hotSearchFL with hot words.
     */
    public ListAdapter<MovieSearchHistoryItem> hotTagAdapter = new ListAdapter<>();
    public ListAdapter<MovieSearchHotWordItem> hotSearchAdapter = new ListAdapter<>();
    public ListAdapter<MovieSearchItem> movieAdapter = new ListAdapter<>();
    /**
     * Stays null until the last step of initView, and bind writes its loadState and loader fields.
     */
    public ListLoader movieListHelper;
    /**
     * Assigned only in bind; the search handler and the clear handler both read it.
     */
    public MovieSearchPage searchData;

    public MovieSearchView(Context context) {
        super(context);
        initView();
    }

    public MovieSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(Model data) {
        searchData = (MovieSearchPage) data;
        MovieSearchLoader loader = new MovieSearchLoader(searchData);
        // The helper's paging state and its loader's list wrapper are the same resultPager object,
        // which the search action later resets in place.
        movieListHelper.loadState = searchData.resultPager;
        movieListHelper.loader.listWrapper = searchData.resultPager;
        // This task is built on the same page model instance that the search action edits.
        movieListHelper.loader.task = loader;
        // searchHistory is later edited in place with only a notify, so this adapter is expected to read
        // this same list.
        hotTagAdapter.setData(searchData.searchHistory);
        hotTagAdapter.notifyDataSetChanged();
        hotSearchAdapter.setData(searchData.hotWords);
        hotSearchAdapter.notifyDataSetChanged();
        searchET.requestFocus();
    }

    public final void initView() {
        // notice paddingTop
        StatusBarUtils.fitStatusBar(getContext(), topLL);

        // editText
        SearchBoxController controller = new SearchBoxController(searchET, searchClearIV);
        // The listener overrides nothing, so it falls back entirely on the interface's defaults.
        controller.listener = new SearchBoxController.Listener() {};
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed (true); any other IME action returns false so
                // the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // search
                    searchData.keyword = ViewUtils.getText(searchET);
                    if (!ViewUtils.isEmpty(searchET)) {
                        String keyword = ViewUtils.getText(searchET);
                        // The item is prepended at index 0 only when addSearchHistory returns
                        // true, so the newest accepted keyword shows first and the on-screen list
                        // follows the stored history.
                        if (SearchHistory.addSearchHistory(keyword)) {
                            searchData.searchHistory.add(0, new MovieSearchHistoryItem(keyword));
                        }
                        hotTagAdapter.notifyDataSetChanged();
                    }
                    // Resetting first makes the new keyword's results start from the first page
                    // instead of adding to the previous query's pages.
                    searchData.resultPager.reset();
                    // A fresh MovieSearchLoader is created for each search; it is separate from
                    // the task that bind set on movieListHelper.
                    NetworkHelper.executePaged(getContext(), searchData.resultPager, new MovieSearchLoader(searchData),
                            new SearchResultLoader(MovieSearchView.this, getContext()));

                    return true;
                }
                return false;
            }
        });

        // A history chip only fills the box, places the cursor at the end and opens the keyboard;
        // the search waits for the IME action.
        hotTagFL.onItemClickListener = new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(FlowLayout flowLayout, View view, int position, Object item, long id) {
                // The cast holds because hotTagFL's adapter holds only MovieSearchHistoryItem
                // entries.
                String keyword = ((MovieSearchHistoryItem) item).keyword;
                searchET.setText(keyword);
                searchET.setSelection(keyword.length());
                SystemUtils.showKeyboard(searchET);
            }
        };
        hotTagFL.enableItemClick();
        hotSearchFL.onItemClickListener = new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(FlowLayout flowLayout, View view, int position, Object item, long id) {
                String hotWord = ((MovieSearchHotWordItem) item).hotWord;
                searchET.setText(hotWord);
                searchET.setSelection(hotWord.length());
                SystemUtils.showKeyboard(searchET);
            }
        };
        hotSearchFL.enableItemClick();
        hotTagFL.setAdapter(hotTagAdapter);
        hotSearchFL.setAdapter(hotSearchAdapter);
        ListAdapter.Listener listener = new ListAdapter.Listener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, Model item) {
                MovieDetailActivity.launch(((MovieSearchItem) item).movieSearch.id);
            }
        };
        // Fails fast with this message before movieLV is first used for listener and adapter
        // wiring.
        Objects.requireNonNull(movieLV, "list view can not be null");
        movieAdapter.itemClickListener = listener;
        // It is given the adapter whose itemClickListener was set on the line above.
        movieLV.setOnItemClickListener(new AdapterItemClickListener(movieAdapter, movieLV));
        movieLV.setAdapter(movieAdapter);
        movieListHelper = new ListLoader(movieLV, null);
    }

    @OnClick(ids = R.id.cancelTV)
    private void cancelTV(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.contentLL)
    private void contentLL(View view) {
        SystemUtils.hideKeyboard();
    }

    @OnClick(ids = R.id.clearLL)
    private void clearLL(View view) {
        // Clears the cached SearchHistory and then the in-memory list the adapter reads, so
        // storage and the chips agree; the notify redraws the now-empty layout.
        Utils.removeCached(SearchHistory.class);
        searchData.searchHistory.clear();
        hotTagAdapter.notifyDataSetChanged();
    }
}
