/*
 * Plain holder of one ranking row: position, user name, avatar and reward amount.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Rank {
    public int index;                   // 排名
    public String username;             // 用户名
    public String member_avatar;        // 头像
    public String reward_money;         // 奖励金额
}
