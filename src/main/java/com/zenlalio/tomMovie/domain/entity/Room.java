/*
 * Holds one live room's data; canLive turns the ban flag and the status into the one check that
 * callers need.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Room {
    public String cover;                    //直播间封面
    public int id;                          //直播间ID
    public String img;                      //直播间头像
    public int is_deny;                     //1是封禁，0是未封禁
    public String playurl;                  //直播间地址
    public int status;                      //状态 1：直播中
    public String title;                    //直播间主题
    public int watch_num;                   //观看人数

    /**
     * Both conditions must hold: is_deny 0 with status 1 gives true, and is_deny 1 with status 1
     * gives false.
     */
    public boolean canLive() {
        return is_deny == 0 && status == 1;
    }
}
