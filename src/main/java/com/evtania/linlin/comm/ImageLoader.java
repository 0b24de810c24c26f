package com.evtania.linlin.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.network.ApiClient;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * Shows pictures in ImageViews with Glide. A placeholder of -1 means none; the shape is 0 for a
 * round picture (heads), 2 for rounded corners, anything else leaves the picture as it is.
 * The server gives pictures as paths relative to its own address.
 */
public class ImageLoader {

    /** Shape: a circle. */
    private static final int SHAPE_ROUND = 0;
    /** Shape: rounded corners. */
    private static final int SHAPE_ROUNDED = 2;

    private static final float CORNER_RADIUS_DP = 5;

    public static void display(String url, ImageView view, int placeholder, int shape) {
        into(Glide.with(view.getContext()).load(getImageUrl(url)), view, placeholder, shape);
    }

    public static void load(String url, ImageView view, int placeholder, int shape) {
        display(url, view, placeholder, shape);
    }

    public static void loadImage(String url, ImageView view, int placeholder, int shape) {
        display(url, view, placeholder, shape);
    }

    public static void showImage(String url, ImageView view, int placeholder, int shape) {
        display(url, view, placeholder, shape);
    }

    public static void loadPhoto(String url, ImageView view, int placeholder, int shape) {
        display(url, view, placeholder, shape);
    }

    /**
     * A picture on this device, shown as it is.
     */
    public static void load(File file, ImageView view, int placeholder) {
        into(Glide.with(view.getContext()).load(file), view, placeholder, -1);
    }

    public static void loadFileImage(File file, ImageView view, int placeholder) {
        load(file, view, placeholder);
    }

    public static void loadImageFile(File file, ImageView view, int placeholder) {
        load(file, view, placeholder);
    }

    /**
     * The full address of a picture: a relative path is resolved against the server's address,
     * a full address stays as it is.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String host = System.getProperty(ApiClient.BASE_URL_PROPERTY, ApiService.BASE_URL);
        HttpUrl url = HttpUrl.parse(host).resolve(path);
        return url == null ? path : url.toString();
    }

    /**
     * The path of a picture, starting with "/", for callers that put their own host before it;
     * a full address gives its path.
     */
    public static String getImagePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path.startsWith("/") ? path : "/" + path;
    }

    public static String getLogoPath(String url) {
        return getImagePath(url);
    }

    public static String formatImagePath(String url) {
        return getImagePath(url);
    }

    /**
     * Fits the picture the way the view scales it, then cuts the shape; no animation, which
     * CircleImageView cannot show.
     */
    private static void into(DrawableTypeRequest<?> request, ImageView view, int placeholder, int shape) {
        Context context = view.getContext();
        if (placeholder != -1) {
            request.placeholder(placeholder);
        }
        BitmapTransformation fit = view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                ? new CenterCrop(context) : new FitCenter(context);
        if (shape == SHAPE_ROUND) {
            request.transform(fit, new CircleTransformation(context));
        } else if (shape == SHAPE_ROUNDED) {
            float radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
            request.transform(fit, new RoundedTransformation(context, radius));
        }
        request.dontAnimate().into(view);
    }

    /**
     * The largest circle in the middle of the picture.
     */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Bitmap result = bitmap(pool, size, size);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ImageLoader.Circle";
        }
    }

    /**
     * The whole picture with its corners rounded by radius pixels.
     */
    private static class RoundedTransformation extends BitmapTransformation {

        private final float radius;

        RoundedTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = bitmap(pool, source.getWidth(), source.getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                    radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ImageLoader.Rounded" + radius;
        }
    }

    /**
     * A clear bitmap, reused from Glide's pool when it has one.
     */
    private static Bitmap bitmap(BitmapPool pool, int width, int height) {
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
