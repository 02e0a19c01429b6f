package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the actress list.
 */
public class NvyouMore {
    public List<CurrentActressBean> currentActress = new ArrayList<>();

    public static class CurrentActressBean {
        public int id;                  // 女优ID
        public String icon_url;         // 头像
        public String title;            // 名字
    }
}
