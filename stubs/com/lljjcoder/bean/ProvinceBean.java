/*
 * A province name with an initially empty city list.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (citypicker): a province and its cities. */
public class ProvinceBean {
    public final String name;
    public final List<CityBean> cities = new ArrayList<>();
    public boolean gat;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
