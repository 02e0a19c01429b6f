/*
 * Cleans up a raw link string and marks it usable only when it contains ".mp4".
 */
package com.zenlalio.tomMovie.domain.entity;

import com.google.common.base.Splitter;

import util.StringUtils;

public class VideoLink {
    public String url;
    public boolean valide; // 链接是否可用

    public VideoLink(String url) {
        if (StringUtils.isEmpty(url)) {
            this.url = "";
        } else {
            // For "a::::::b.mp4" the url becomes "b.mp4" and valide is true, since only the second
            // segment is kept; a null or empty input gives "" and valide false.
            if (url.contains("::::::")) {
                // 取分隔符后的第二段作为真实地址
                url = Splitter.on("::::::").splitToList(url).get(1);
            }
            this.url = url;
        }
        valide = this.url.contains(".mp4");
    }
}
