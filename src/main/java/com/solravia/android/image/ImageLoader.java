package com.solravia.android.image;

import android.widget.ImageView;

import java.io.File;

public final class ImageLoader {
    /**
     * 拉取获取网络图片文件,同步
     */
    public static File getFile(String path) throws Exception {
        // Blocks the calling thread until the file is ready. A null or empty path returns null and
        // sends no request.
        ImageConfig.check();
        File file = null;
        if (path != null && path.length() != 0) {
            com.bumptech.glide.g_2 requestManager = com.bumptech.glide.b_2.d(ImageConfig.context);
            com.bumptech.glide.f_2 requestBuilder = (com.bumptech.glide.f_2) requestManager
                    .c(File.class)
                    .a(com.bumptech.glide.g_2.l)
                    .z(path)
                    .m(new e0.b_2(GlideWrapper.GlideCache.getInstance().getGlideSignature()));
            com.bumptech.glide.request.d_2 target = new com.bumptech.glide.request.d_2<>(Integer.MIN_VALUE,
                    Integer.MIN_VALUE);
            // 提交请求后阻塞等待结果
            requestBuilder.x(target, target, requestBuilder, f0.e_2.b);
            // Any exception from get is passed on to the caller.
            file = (File) target.get();
        }
        return file;
    }

    /**
     * 使用GlideWrapper直接显示File
     */
    public static void loadFile(File file, ImageView imageView) {
        ImageConfig.check();
        // The file must not be null. -1 turns off both the placeholder and the error image.
        GlideWrapper.instance.load(file.getPath(), -1, -1, imageView, null);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageWithOptions(String path, int placeholderRes, int errorRes, ImageView imageView, final com.bumptech.glide.load.engine.bitmap_recycle.c_2 pool) {
        ImageConfig.check();
        GlideWrapper.instance.load(path, placeholderRes, errorRes, imageView, pool);
    }

    public static void loadImageWithPlaceholder(String path, int placeholderRes, ImageView imageView) {
        // No error image and no pool.
        loadImageWithOptions(path, placeholderRes, -1, imageView, null);
    }

    public static void loadImage(String path, ImageView imageView) {
        // No placeholder, error image or pool. An empty path leaves the view unchanged.
        loadImageWithOptions(path, -1, -1, imageView, null);
    }
}
