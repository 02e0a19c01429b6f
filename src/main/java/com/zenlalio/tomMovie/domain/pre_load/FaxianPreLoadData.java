/*
 * Fills faxian with TomHttpUtils.faxian(1) on the preloader's thread and returns this same
 * instance as the loaded result; any exception from the request passes out of loadData.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

public class FaxianPreLoadData implements DataPreLoader.PreLoadData<FaxianPreLoadData> {
    public Faxian faxian;

    @Override
    public FaxianPreLoadData loadData() throws Exception {
        faxian = TomHttpUtils.faxian(1);
        return this;
    }
}
