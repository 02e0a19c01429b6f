package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.b_2;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

import paging.PageLoader;

/**
 * Loads page 1 of VIP movies into currentMovies.
 */
public class VIPPreLoadData implements b_2.a_2<VIPPreLoadData> {
    public List<MovieWithTags> currentMovies;

    @Override
    public VIPPreLoadData loadData() throws Exception {
        int defaultPage = PageLoader.defaultPage;
        currentMovies = TomHttpUtils.getVipMovies(1);
        return this;
    }
}
