/*
 * Pairs a title with an id typed as Object, so the id can be of any type.
 */
package com.zenlalio.tomMovie.domain.entity;

public class TypeCategoryTitle {
    public Object id;
    public String title;
}
