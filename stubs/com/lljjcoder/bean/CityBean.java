package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (citypicker): a city and its districts. */
public class CityBean {
    public final String name;
    public final List<DistrictBean> districts = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
