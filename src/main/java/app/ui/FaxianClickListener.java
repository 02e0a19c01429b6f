/*
 * One click listener type serving three targets; the constructor that is used fixes both kind and
 * target. A FaxianCell plays its video, a FaxianView scrolls to top, and a MovieDetailView handles
 * a play click. Each handler is a static method given the target and the clicked view.
 */
package app.ui;

import android.view.View;

import com.zenlalio.tomMovie.ui.cell.FaxianCell;
import com.zenlalio.tomMovie.ui.view.FaxianView;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;

public final class FaxianClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;

    public FaxianClickListener(FaxianCell cell)
    {
        this.kind=0;
        this.target=cell;
    }
    public FaxianClickListener(FaxianView view)
    {
        this.kind=1;
        this.target=view;
    }
    public FaxianClickListener(MovieDetailView view)
    {
        this.kind=2;
        this.target=view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind)
        {
            case 1:
                FaxianView.scrollToTop((FaxianView) this.target,view);
                break;
            case 2:
                MovieDetailView.onPlayClick((MovieDetailView) this.target,view);
                break;
            // Kind 0 is set only by the FaxianCell constructor, and this cast relies on kind and
            // target being assigned together.
            default:
                FaxianCell.playVideo((FaxianCell) this.target,view);
                break;
        }
    }
}
