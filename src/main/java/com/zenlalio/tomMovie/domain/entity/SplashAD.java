/*
 * Serializable splash ad that holds an image URL and a content URL.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

public class SplashAD implements Serializable {
    private static final long serialVersionUID = 1138966255333423843L;

    public String ad_url;
    public String ad_content_url;
}
