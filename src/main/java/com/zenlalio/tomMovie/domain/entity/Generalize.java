package com.zenlalio.tomMovie.domain.entity;

/**
 * A member who registered with my promotion code.
 */
public class Generalize {
    public String username;             // 用户名
    public String registertime;         // 注册时间
    public String phone;                // 手机号
}
