/*
 * Movie tile: bind casts the model to MovieItem, keeps it in movie, loads the picture at
 * data.titlepic into coverIV and shows data.title as text.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import cellitem.MovieItem;

import app.model.Model;

/**
 * 描述：首页影片
 */
@LayoutId(id = R.layout.cell_shouye_page_movie)
public class AllHDMovieCell extends BaseView{

    @ViewId(id= R.id.coverIV)   private ImageView coverIV ;
    /**
     * Looked up by R.id.title, so the title view in this layout must carry that
     * same id.
     */
    @ViewId(id= R.id.title)   private TextView title;

    /**
     * Last bound item, public so other code can read it; null until the first bind.
     */
    public MovieItem movie;

    @Override
    public void bind(Model m) {
        // The cast throws ClassCastException if the adapter hands this view any other Model type.
        movie = (MovieItem) m;
        // null goes in the last slot, where BikanSubjectCell passes a CircleCropTransformation.
        ImageLoader.loadImageWithOptions(movie.data.titlepic,R.drawable.default_image, R.drawable.loading_false,coverIV,null);
        title.setText(movie.data.title);
    }

    public AllHDMovieCell(Context context) {
        super(context);
    }

    public AllHDMovieCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
