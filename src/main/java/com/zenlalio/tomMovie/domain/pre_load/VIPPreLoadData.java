/*
 * Fetches the VIP movie list with TomHttpUtils.getVipMovies(1) on the preloader's thread and
 * returns itself, so the preloader gets this filled object; exceptions from the request pass
 * straight out of loadData.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class VIPPreLoadData implements DataPreLoader.PreLoadData<VIPPreLoadData> {
    public List<MovieWithTags> currentMovies;

    @Override
    public VIPPreLoadData loadData() throws Exception {
        currentMovies = TomHttpUtils.getVipMovies(1);
        return this;
    }
}
