package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

/**
 * The device's (or member's) promotion level and play allowance, cached like User. Its nested
 * objects are never null, so screens can read it before the first load.
 */
public class Guest implements Serializable {
    private static final long serialVersionUID = -7447205800814971710L;
    public MemberInfoBean memberInfo = new MemberInfoBean();            // 推广等级与播放次数
    public PopularizeLinkBean popularizeLink = new PopularizeLinkBean(); // 推广链接
    public ChatgroupLinkBean chatgroupLink = new ChatgroupLinkBean();    // 交流群链接

    /**
     * When nothing is cached, an empty instance is cached and used.
     */
    public static Guest getCurrentGuest() {
        return Utils.hasCached(Guest.class) ? Utils.getCached(Guest.class) : Utils.cacheObject(new Guest());
    }

    public static void updateCurrentGuest(Guest guest) {
        Utils.cacheObject(guest);
    }

    public boolean isVip() {
        return memberInfo.is_vip == 1;
    }

    /**
     * Unlimited or VIP members are never out of plays.
     */
    public int getAvailableWatchCount() {
        return memberInfo.isUnLimit() || isVip() ? Integer.MAX_VALUE : memberInfo.available_play_count;
    }

    public static class MemberInfoBean implements Serializable {
        private static final long serialVersionUID = 8820937009238293799L;
        public int available_play_count;        // 剩余播放次数
        public int total_play_count;            // 每日总播放次数
        public int next_level_count;            // 距下一等级还差人数
        public String popularize_code;          // 推广码
        public int is_vip;                      // 1是VIP
        public LevelInfoBean current_level_info = new LevelInfoBean();
        public LevelInfoBean next_level_info = new LevelInfoBean();

        /**
         * 999 or more daily plays count as unlimited.
         */
        public boolean isUnLimit() {
            return total_play_count >= 999;
        }
    }

    public static class LevelInfoBean implements Serializable {
        private static final long serialVersionUID = -2755931704785295593L;
        public String icon_url;                 // 等级图标
        public int level;                       // 等级
        public String title;                    // 等级名称
    }

    public static class PopularizeLinkBean implements Serializable {
        private static final long serialVersionUID = -8103104842973264252L;
        public String link;                     // 推广链接
        public String content;                  // 分享文案
    }

    public static class ChatgroupLinkBean implements Serializable {
        private static final long serialVersionUID = 5069400966390323642L;
        public String potato;
        public String telegram;
        public String github;
    }
}
