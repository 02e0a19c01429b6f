/*
 * Model for the notice screen: notices holds the NoticeItem rows that NoticeLoader appends.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.NoticeItem;
import com.zenlalio.tomMovie.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeModel extends BaseModel {
    public List<NoticeItem> notices = new ArrayList<>();

    @Override public Class<? extends ModelBinder> getViewClass() {
        return NoticeView.class;
    }
}
