/*
 * Plain holder of a message's title, body and update time.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Message {
    public String info;                 // 消息标题
    public String remark;               // 消息内容
    public String updated_at;           // 更新时间
}
