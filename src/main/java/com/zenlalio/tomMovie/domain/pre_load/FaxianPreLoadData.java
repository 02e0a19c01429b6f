package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.b_2;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import paging.PageLoader;

/**
 * Loads page 1 through TomHttpUtils.faxian and keeps the result on this instance.
 */
public class FaxianPreLoadData implements b_2.a_2<FaxianPreLoadData> {
    public Faxian faxian;

    @Override
    public FaxianPreLoadData loadData() throws Exception {
        int defaultPage = PageLoader.defaultPage;
        faxian = TomHttpUtils.faxian(1);
        return this;
    }
}
