/*
 * Shows one promotion task with its icon, its title and a reward line. The reward line is built
 * from the task's member, play and download counts.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import cellitem.GeneralizeTaskItem;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_generalize_task)
public class GeneralizeTaskCell extends BaseCell {
    @ViewId(id = R.id.iconIV)
    private ImageView iconIV;
    @ViewId(id = R.id.titleTV)
    private TextView titleTV;
    @ViewId(id = R.id.contenTV)
    private TextView contenTV;

    public GeneralizeTaskItem task;

    public GeneralizeTaskCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralizeTaskCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        task = (GeneralizeTaskItem) model;
        // ic_level1_s is shown while the icon loads.
        ImageLoader.loadImageWithPlaceholder(task.popularizeTask.icon_url, R.drawable.ic_level1_s, iconIV);
        titleTV.setText(task.popularizeTask.title);
        GeneralizeTask.PopularizeTasksBean popularizeTask = task.popularizeTask;
        // play_count 999 or more prints the unlimited word instead of a number. Example: 999 shows
        // it, while 998 shows "+998" as the daily watch bonus.
        if (popularizeTask.play_count >= 999) {
            // In both branches the download count is printed with %d, so download_count must be an
            // integer type, or String.format throws.
            contenTV.setText(String.format("推广%d人-每日观影次数%s，缓存次数+%d", popularizeTask.member_count, "无限", task.popularizeTask.download_count));
        } else {
            contenTV.setText(String.format("推广%d人-每日观影次数+%d，缓存次数+%d", popularizeTask.member_count, task.popularizeTask.play_count, task.popularizeTask.download_count));
        }
    }
}
