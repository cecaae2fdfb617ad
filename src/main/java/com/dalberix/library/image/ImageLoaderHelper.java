package com.dalberix.library.image;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.b.a.b_2;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;

/**
 * Lazily creates and configures one loader shared by the whole process.
 */
public class ImageLoaderHelper {

    private static d_2 imageLoader = null;

    /**
     * Synchronized so that concurrent first calls create and configure the shared instance only
     * once.
     */
    public static synchronized d_2 getInstance(Context context) {
        if (imageLoader == null) {
            imageLoader = d_2.a();
            initImageLoader(imageLoader, context);
        }
        return imageLoader;
    }

    private static void initImageLoader(d_2 imageLoader, Context context) {
        c_2 defaultOptions = new c_2.a_2().a(true).b(true).a();

        // 4*1024*1024 is 4,194,304 bytes and 10*1024*1024 is 10,485,760 bytes.
        e_2 config = new e_2.a_2(context).a(defaultOptions).a(Runtime.getRuntime().availableProcessors()).a().a(new b_2(4*1024*1024)).a(480, 320).b(10*1024*1024).b();

        imageLoader.a(config);
    }

    public static void display(ImageView view, String imageUri) {
    	getInstance(view.getContext()).a(imageUri, view);
    }
}
