/*
 * Represents the user and keeps the current one in the app cache under the User class. Login state
 * is just whether that entry exists, so updateCurrentUser makes isLogin true and clearUserCache
 * makes it false. update merges fresh profile fields into an existing object but does not write to
 * the cache, so a caller must pass the result to updateCurrentUser to persist it.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

public class User implements Serializable {

    private static final long serialVersionUID = 6283573080413565166L;
    public String member_avatar;                    //用户头像
    public String uname;                            //用户昵称
    public int sex;                                 //用户性别
    public String username;                         //用户名
    public String password;                         //密码
    public String registertime;                     //注册时间
    public String email;                            //邮箱
    public int groupid;                             //用户群组Id
    public int userdate;                            //过期时间
    public int zgroupid;                            //后台管理群组Id
    public String phone;                            //电话
    public int havemsg;                             //邮件数量
    public String accessToken;                      //访问API唯一标识
    public int userfen;                             //用户分
    public int userid;                              //用户Id
    public int money;                               //余额
    public int continuous;
    public int checked;
    public float reward_money;                      // 奖励的米米卡
    public String salt;                             // 盐
    public int is_check;                            // 1已实名，0未实名
    public Address address;

    public static boolean isLogin() {
        return Utils.hasCached(User.class);
    }

    public static void updateCurrentUser(User user) {
        Utils.cacheObject(user);
    }

    public static void clearUserCache() {
        Utils.removeCached(User.class);
    }

    public static User getCurrentUser() {
        return Utils.getCached(User.class);
    }

    /**
     * Writes only accessToken and reward_money as a JSON-like string; with accessToken "abc" and
     * reward_money 1.5 it gives {"accessToken":"abc", "reward_money":"1.5"}, and a null token
     * prints as "null" inside quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"accessToken\":" + "\"" + accessToken + "\"" +
                ", \"reward_money\":" + "\"" + reward_money + "\"" +
                '}';
    }

    /**
     * Copies nine profile fields; username, password, accessToken, salt, money and the other
     * fields keep their current values.
     */
    public void update(User user) {
        this.userid = user.userid;
        this.member_avatar = user.member_avatar;
        this.uname = user.uname;
        this.sex = user.sex;
        this.phone = user.phone;
        this.is_check = user.is_check;
        this.reward_money = user.reward_money;
        this.continuous = user.continuous;
        // The Address reference is shared and not copied, so later changes to it show in both
        // users.
        this.address = user.address;
    }

    public static class Address implements Serializable {
        private static final long serialVersionUID = -330961948217589576L;
        public int user_id;
        public String name;
        public String province;
        public String city;
        public String area;
        public String address;
        public String created_at;
    }
}
