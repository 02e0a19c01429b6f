package com.zenlalio.tomMovie.domain.entity;

import com.google.common.base.p_2;
import com.google.common.base.q_2;

import util.StringUtils;

import check.Conditions;

public class VideoLink {
    public String url;
    public boolean valide; // 链接是否可用

    /**
     * Empty input becomes "", so url is never null after construction.
     */
    public VideoLink(String url) {
        if (StringUtils.isEmpty(url)) {
            this.url = "";
        } else {
            if (url.contains("::::::")) {
                Conditions.checkArgument(true, "The separator may not be the empty string.");
                // 取分隔符后的第二段作为真实地址
                url = (String) new q_2(new p_2("::::::")).c(url).get(1);
            }
            this.url = url;
        }
        // valide is true only if the final url, after any separator split, contains ".mp4".
        valide = this.url.contains(".mp4");
    }
}
