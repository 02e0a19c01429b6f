/*
 * Plain holder of a gift: its id, name, image and the coin amount it costs.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Gifts {
    public int id;                      // 礼品ID
    public String name;                 // 礼品名称
    public String img_url;              // 礼品图片
    public String amount;               // 所需金币
}
