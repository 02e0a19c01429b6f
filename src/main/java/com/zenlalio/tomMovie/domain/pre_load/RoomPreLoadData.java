/*
 * Fetches the live-room ads, then preloads each ad's cover image through ImageLoader.getFile, one
 * after another on the calling thread, before handing itself back to the preloader.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;

public class RoomPreLoadData implements DataPreLoader.PreLoadData<RoomPreLoadData> {
    public List<LiveAdvertisement> advertisementList;

    @Override
    public RoomPreLoadData loadData() throws Exception {
        advertisementList = TomHttpUtils.getRoomAdList();
        // A null or empty list skips the preloading and stays unchanged in advertisementList;
        // covers load one at a time, so the total time grows with the number of ads.
        if (advertisementList != null && advertisementList.size() > 0) {
            for (LiveAdvertisement advertisement : advertisementList) {
                ImageLoader.getFile(advertisement.cover); // 预加载图片
            }
        }
        return this;
    }
}
