package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion task page: daily tasks, the invitation ladder and the welfare tasks.
 */
public class GeneralizeTask {
    public List<DailyTasksBean> dailyTasks = new ArrayList<>();             // 每日任务
    public List<PopularizeTasksBean> popularizeTasks = new ArrayList<>();   // 推广任务
    public List<WelfareTasksBean> welfareTasks = new ArrayList<>();         // 福利任务

    public static class DailyTasksBean {
        public String content;
    }

    public static class PopularizeTasksBean {
        public String icon_url;         // 等级图标
        public String title;            // 等级名称
        public int play_count;          // 每日播放次数
        public int member_count;        // 需推广人数
        public int download_count;      // 每日下载次数
    }

    public static class WelfareTasksBean {
        public String title;
        public String content;
    }
}
