package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

/**
 * A recharge channel; Serializable because it is passed to the recharge screen in a Bundle.
 */
public class Channel implements Serializable {
    private static final long serialVersionUID = 8856611436852814307L;
    public int id;                      // 渠道ID
    public String logo;                 // 渠道图标
    public String url;                  // 购买地址
    public int rid;                     // 大于0时填写订单号和手机号
}
