package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a movie with the replies to it.
 */
public class Comment {
    public long id;                     // 评论ID
    public String icon;                 // 头像
    public String uname;                // 昵称
    public String discussTime;          // 评论时间
    public String discussContent;       // 评论内容（HTML）
    public List<ReviewsBean> reviews = new ArrayList<>();  // 回复

    public static class ReviewsBean {
        public String uname;            // 回复人昵称
        public String content;          // 回复内容
    }
}
