/*
 * Sets up process-wide state in onCreate before any screen runs. It publishes the instance and
 * context statically and initialises caching, images and downloads. It then starts device binding,
 * a room preload task and the preloads of five pages.
 */
package com.zenlalio.tomMovie;

import android.app.Application;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.solravia.android.download_manager.DownloadManagerConfig;
import com.solravia.android.image.ImageConfig;
import com.zenlalio.tomMovie.domain.pre_load.FaxianPreLoadData;
import com.zenlalio.tomMovie.domain.pre_load.MinePreLoadData;
import com.zenlalio.tomMovie.domain.pre_load.PindaoPreLoadData;
import com.zenlalio.tomMovie.domain.pre_load.ShouyePreLoadData;
import com.zenlalio.tomMovie.domain.pre_load.VIPPreLoadData;

import app.cache.CacheConfig;
import app.movie.task.DeviceBindTask;
import app.movie.task.DeviceModel;
import app.movie.task.RoomPreLoadTask;
import com.solravia.android.system.AppContext;
import loader.SilentLoader;
import network.NetworkHelper;

public class TomMovieApp extends Application {
    public static TomMovieApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.context = this;
        // Cache, image and download setup run before any network task or preload below is started.
        CacheConfig.initDefaultCache(this);
        ImageConfig.init(this);
        DownloadManagerConfig.init(this);
        // 绑定设备、预加载各页数据
        DeviceModel deviceModel = new DeviceModel();
        NetworkHelper.execute(this, new DeviceBindTask(deviceModel), new SilentLoader());
        NetworkHelper.execute(this, new RoomPreLoadTask(deviceModel), new SilentLoader());
        DataPreLoader.start(ShouyePreLoadData.class);
        DataPreLoader.start(PindaoPreLoadData.class);
        DataPreLoader.start(VIPPreLoadData.class);
        DataPreLoader.start(FaxianPreLoadData.class);
        DataPreLoader.start(MinePreLoadData.class);
    }
}
