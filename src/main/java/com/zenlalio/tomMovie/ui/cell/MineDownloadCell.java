/*
 * Binds a MineDownloadBean to a download-list cell. bindData stores the bean, loads its image URL
 * into imageIV and writes its title into nameTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MineDownloadBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_mine_download)
public class MineDownloadCell extends BaseCell {
    public MineDownloadBean data;

    @ViewId(id = R.id.imageIV)
    private ImageView imageIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;

    public MineDownloadCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        data = (MineDownloadBean) model;
        // default_image and loading_false fill the two fallback slots, as in the other cover
        // cells. null passes no transformation, unlike the circle-cropped avatar cells.
        ImageLoader.loadImageWithOptions(data.item.image, R.drawable.default_image, R.drawable.loading_false, imageIV, null);
        nameTV.setText(data.item.title);
    }

    public MineDownloadCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
