/*
 * A plain pair of an icon string and a name, with no behaviour.
 */
package com.zenlalio.tomMovie.domain.entity;

public class TypeBean {
    public String icon;
    public String name;
}
