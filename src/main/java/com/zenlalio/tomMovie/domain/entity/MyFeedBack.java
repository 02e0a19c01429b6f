/*
 * Plain holder of one submitted feedback: its time, type name and content.
 */
package com.zenlalio.tomMovie.domain.entity;

public class MyFeedBack {
    public String created_at;           // 提交时间
    public String type;                 // 反馈类型名称
    public String content;              // 反馈内容
}
