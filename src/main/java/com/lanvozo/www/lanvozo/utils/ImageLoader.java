/*
 * Loads images into ImageViews through Ion, optionally center-cropped to a fixed size, and limits
 * how long the transformed bitmaps stay cached. attachToApp must run before any load: it sets the
 * shared instance's bitmap cache, sets the error cache duration to zero and empties the cache.
 * Each load gives Ion a transform whose key joins the size, the URL and a timestamp kept per URL
 * hash. After ten minutes resolveKey issues a new timestamp, so the bitmap is cached under a new
 * key and the entry under the old key is removed.
 */
package com.lanvozo.www.lanvozo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.SparseArray;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.bitmap.IonBitmapCache;
import com.koushikdutta.ion.bitmap.Transform;

public class ImageLoader {
    private ImageLoader(){}

    private IonBitmapCache bitmapCache;

    public static ImageLoader getInstance()
    {
        return Singleton.instance;
    }

    public static ImageLoader attachToApp(Context context){
        Ion.getDefault(context).getBitmapCache().setErrorCacheDuration(0L);
        Singleton.instance.bitmapCache = Ion.getDefault(context).getBitmapCache();
        Singleton.instance.bitmapCache.clear();
        return getInstance();
    }

    /**
     * Holder class: the instance is created when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static class Singleton{
        private static ImageLoader instance = new ImageLoader();
    }

    /**
     * Maps url.hashCode() to the time its key was issued; one timestamp serves every size of a
     * URL, and URLs with equal hash codes share it.
     */
    private SparseArray<Long> cacheKeys = new SparseArray<>();

    /**
     * The bitmap passes through unchanged; the transform only supplies the time-stamped key, which
     * uses -1 for both dimensions, giving "-1x-1" followed by the URL and timestamp.
     */
    public void load(final ImageView v, final String url, int errorResId){
        Ion.with(v).fadeIn(false)
                .transform(new Transform() {
                    @Override
                    public String key() {
                        return resolveKey(url, -1);
                    }

                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        return bitmap;
                    }
                }).error(errorResId).load(url);
    }

    public void load(final ImageView v, final String url, int errorResId, final int size){
        Ion.with(v).fadeIn(false)
                .transform(new ResizeTransform(size) {
                    @Override
                    public String key() {
                        return resolveKey(url, size);
                    }
                }).error(errorResId).load(url);
    }

    public void load(final ImageView v, final String url, int errorResId, final int width, final int height){
        Ion.with(v).fadeIn(false)
                .transform(new ResizeTransform(width, height) {
                    @Override
                    public String key() {
                        return resolveKey(url, width, height);
                    }
                }).error(errorResId).load(url);
    }

    /**
     * Subclasses supply only key(); transform scales the source uniformly to cover the target,
     * centers it, and crops whatever overflows.
     */
    private abstract static class ResizeTransform implements Transform {
        private int resizeWidth, resizeHeight;

        public ResizeTransform(int resize){
            this(resize, resize);
        }

        public ResizeTransform(int resizeWidth, int resizeHeight) {
            this.resizeWidth = resizeWidth;
            this.resizeHeight = resizeHeight;
        }
        @Override
        public Bitmap transform(Bitmap bitmap) {

            Bitmap.Config config = bitmap.getConfig();
            // getConfig can return null, so ARGB_8888 gives createBitmap a usable format.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap resized = Bitmap.createBitmap(resizeWidth, resizeHeight, config);
            Canvas canvas = new Canvas(resized);
            RectF srcRect = new RectF(0, 0, resizeWidth, resizeHeight);

            float widthProportion = (float)resizeWidth / (float)bitmap.getWidth();
            float heightProportion = (float)resizeHeight / (float)bitmap.getHeight();
            // The larger ratio makes the scaled image at least as big as the target on both axes:
            // a 200x100 bitmap into 50x50 gives ratios 0.25 and 0.5, so it becomes 100x50 drawn
            // from x = -25 to 75, cropping 25 pixels per side.
            float normalizedMultiplier = Math.max(widthProportion, heightProportion);

            float normalizedWidth = bitmap.getWidth() * normalizedMultiplier;
            float normalizedHeight = bitmap.getHeight() * normalizedMultiplier;

            float startLeft = (resizeWidth - normalizedWidth) / 2f;
            float startTop = (resizeHeight - normalizedHeight) / 2f;

            srcRect.set(startLeft, startTop, resizeWidth - startLeft, resizeHeight - startTop);
            canvas.drawBitmap(bitmap, null, srcRect, null);
            return resized;
        }
    }

    private String resolveKey(String url, int resize){
        return resolveKey(url, resize, resize);
    }

    /**
     * Keeps the URL's timestamp until it is older than 600000 ms, then removes the entry under the
     * old key for this size only and stores a new timestamp. For url "u" at size 64 the key is
     * "64x64u" followed by the timestamp.
     */
    private String resolveKey(String url, int resizeWidth, int resizeHeight){
        int id = url.hashCode();
        Long cacheKeyTime = cacheKeys.get(id);
        boolean expired = cacheKeyTime != null && System.currentTimeMillis() - cacheKeyTime > (10 * 60 * 1000);
        if(cacheKeyTime == null || expired){
            if(expired) bitmapCache.remove(resizeWidth + "x" + resizeHeight + url + cacheKeyTime);
            cacheKeyTime = System.currentTimeMillis();
            cacheKeys.put(id, cacheKeyTime);
        }
        return resizeWidth + "x" + resizeHeight + url + cacheKeyTime;
    }
}
