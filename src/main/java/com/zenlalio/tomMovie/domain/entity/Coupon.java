package com.zenlalio.tomMovie.domain.entity;

/**
 * A VIP plan or one of my coupons: both give numb_day VIP days.
 */
public class Coupon {
    public int id;                      // ID
    public String amount;               // 金币价格
    public int numb_day;                // VIP天数
    public String created_at;           // 获得时间
}
