package com.zenlalio.tomMovie.domain.entity;

/**
 * A live-room card. VIP rooms open only for VIP members.
 */
public class Live {
    public int id;                      // 直播间ID
    public String cover;                // 直播间封面
    public String title;                // 直播间主题
    public int watch_num;               // 观看人数
    public int is_vip;                  // 1是VIP直播间

    public boolean isShowIcon() {
        return is_vip == 1;
    }

    public boolean isAllow() {
        return !isShowIcon() || Guest.getCurrentGuest().isVip();
    }
}
