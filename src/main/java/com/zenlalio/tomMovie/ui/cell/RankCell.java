/*
 * Shows one ranking row: avatar, user name, reward amount and a rank badge. bindData always writes
 * the index into rankTV, then the switch decides whether rankIV's medal image or that number is
 * shown.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.views.ShapeLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.RankItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_rank)
public class RankCell extends BaseCell {
    @ViewId(id = R.id.headIV) private ImageView headIV;
    @ViewId(id = R.id.headSL) private ShapeLayout headSL;
    @ViewId(id = R.id.rankIV) private ImageView rankIV;
    @ViewId(id = R.id.rankTV) private TextView rankTV;
    @ViewId(id = R.id.nameTV) private TextView nameTV;
    @ViewId(id = R.id.goldTV) private TextView goldTV;

    public RankItem item;

    public RankCell(Context context) {
        super(context);
    }

    public RankCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        item = (RankItem) data;
        // ic_head_s is the placeholder passed for headIV while member_avatar loads.
        ImageLoader.loadImageWithPlaceholder(item.rank.member_avatar, R.drawable.ic_head_s, headIV);
        nameTV.setText(item.rank.username);
        goldTV.setText(item.rank.reward_money);
        // Set for every row so the number is ready whenever the default branch makes rankTV
        // visible.
        rankTV.setText(String.valueOf(item.rank.index));

        // Only indexes 1, 2 and 3 get their own rank image. Any other index, including 0 or a
        // negative one, goes to default.
        // A recycled row first gets the image back.
        rankTV.setVisibility(GONE);
        rankIV.setVisibility(VISIBLE);
        // For example, index 2 shows ic_rank2 with rankTV hidden, while index 7 hides the image
        // and shows the text "7".
        switch (item.rank.index) {
            case 1:
                rankIV.setImageResource(R.drawable.ic_rank1);
                break;
            case 2:
                rankIV.setImageResource(R.drawable.ic_rank2);
                break;
            case 3:
                rankIV.setImageResource(R.drawable.ic_rank3);
                break;
            default:
                rankTV.setVisibility(VISIBLE);
                // INVISIBLE, unlike GONE, keeps the space rankIV takes up in the layout.
                rankIV.setVisibility(INVISIBLE);
                break;
        }
    }
}
