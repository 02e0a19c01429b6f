/*
 * Wraps the readStatus code so callers can test and set the read state without using the raw
 * numbers.
 */
package com.zenlalio.tomMovie.domain.entity;

public class SysMsg {
    public String content;              // 消息内容
    public String createTime;           // 时间
    public String messageTitle;         // 消息标题
    public int readStatus;              // 已读状态（0已读1未读）

    public boolean isRead() {
        return readStatus == 0;
    }

    /**
     * Changes only this object's field; nothing here stores the change.
     */
    public void read() {
        readStatus = 0;
    }
}
