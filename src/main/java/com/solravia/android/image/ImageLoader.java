/*
 * Static entry points for images, each checking ImageConfig first. getFile downloads synchronously
 * through Glide and returns the cached file, using the same signature as displayed loads. The
 * display methods forward to GlideWrapper, passing -1 for absent resources and no processor.
 */
package com.solravia.android.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import app.cache.key.ObjectKey;

import java.io.File;

public final class ImageLoader {
    /**
     * 拉取获取网络图片文件,同步
     */
    public static File getFile(String path) throws Exception {
        ImageConfig.check();
        File file = null;
        // A null or empty path returns null without starting any request.
        if (path != null && path.length() != 0) {
            RequestManager requestManager = Glide.with(ImageConfig.context);
            RequestBuilder<File> requestBuilder = requestManager
                    .downloadOnly()
                    .load(path)
                    .signature(new ObjectKey(GlideWrapper.GlideCache.getInstance().getGlideSignature()));
            // SIZE_ORIGINAL asks for the file without resizing.
            FutureTarget<File> target = requestBuilder.submit(Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL);
            // 提交请求后阻塞等待结果
            // Any exception from get is passed on to the caller.
            file = target.get();
        }
        return file;
    }

    /**
     * 使用GlideWrapper直接显示File
     */
    public static void loadFile(File file, ImageView imageView) {
        ImageConfig.check();
        // The file must not be null, since its path is read directly; no placeholder, error
        // drawable or processor is used.
        GlideWrapper.instance.load(file.getPath(), -1, -1, imageView, null);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithOptions(String path, int placeholderRes, int errorRes, ImageView imageView, final BitmapProcessor pool) {
        ImageConfig.check();
        GlideWrapper.instance.load(path, placeholderRes, errorRes, imageView, pool);
    }

    public static void loadImageWithPlaceholder(String path, int placeholderRes, ImageView imageView) {
        loadImageWithOptions(path, placeholderRes, -1, imageView, null);
    }

    public static void loadImage(String path, ImageView imageView) {
        loadImageWithOptions(path, -1, -1, imageView, null);
    }
}
