// Stand-in for the fresco-helper library (com.facebook.fresco.helper): hands image loading on to Fresco.
package com.facebook.fresco.helper;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

public class Phoenix {
    private final SimpleDraweeView view;

    private Phoenix(SimpleDraweeView view) {
        this.view = view;
    }

    /** Starts Fresco with Java memory and transcoding only, no native code. */
    public static void init(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    public static Phoenix with(SimpleDraweeView view) {
        return new Phoenix(view);
    }

    /** Shows the picture at a URL or a local file path. */
    public void load(String url) {
        view.setImageURI(toUri(url));
    }

    /** Shows a drawable of the app. */
    public void load(int resId) {
        view.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .authority(view.getContext().getPackageName()).path(String.valueOf(resId)).build());
    }

    /** Drops the picture at a URL or a local file path from the memory and disk caches. */
    public static void evictFromCache(String path) {
        Fresco.getImagePipeline().evictFromCache(toUri(path));
    }

    private static Uri toUri(String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
    }
}
