/*
 * Holds only a district name.
 */
package com.lljjcoder.bean;

/** Stand-in (citypicker): a district. */
public class DistrictBean {
    public final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
