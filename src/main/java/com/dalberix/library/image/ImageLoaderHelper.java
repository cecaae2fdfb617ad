/*
 * Lazily builds one shared Universal Image Loader configured for memory and disk caching, and uses
 * it to load a URI into an ImageView. The display method calls getInstance itself, so the first
 * display sets up the loader with that view's context.
 */
package com.dalberix.library.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader = null;

    /**
     * Synchronized so two threads cannot both see null and configure the loader twice.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            initImageLoader(imageLoader, context);
        }
        return imageLoader;
    }

    private static void initImageLoader(ImageLoader imageLoader, Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        // Thread count follows the CPU count. The memory cache is capped at 4 MB and the disk
        // cache at 10 MB, and only one decoded size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).threadPoolSize(Runtime.getRuntime().availableProcessors()).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(4*1024*1024)).memoryCacheExtraOptions(480, 320).diskCacheSize(10*1024*1024).build();

        imageLoader.init(config);
    }

    public static void display(ImageView view, String imageUri) {
    	getInstance(view.getContext()).displayImage(imageUri, view);
    }
}
