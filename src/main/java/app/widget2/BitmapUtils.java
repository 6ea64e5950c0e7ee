package app.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import app.course.AlphaUtils;

import com.xz.todo.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapUtils {
    @NotNull
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {
    }

    private final Bitmap createTintedBitmap(Context context, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        drawable.setTint(color);
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    }

    @Nullable
    public final Bitmap createBitmapByResId(@NotNull Context context, int resId, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        return createTintedBitmap(context, resId, color);
    }

    @NotNull
    public final Bitmap createCircleBitmap(@NotNull Context context, int color, float value, boolean isRing) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
        int width = (int) (2 * radius);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        if (isRing) {
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setAntiAlias(true);
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        } else {
            paint.setColor(color);
            paint.setAntiAlias(true);
            canvas.drawCircle(radius, radius, radius, paint);
        }
        return bitmap;
    }

    @NotNull
    public final Bitmap createCircleTodayBitmap(@NotNull Context context, int color, boolean isRing) {
        Intrinsics.checkNotNullParameter(context, "context");
        return createCircleBitmap(context, color, 12.0f, isRing);
    }

    @NotNull
    public final Bitmap createAddBitmap(@NotNull Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics);
        int width = (int) (2 * value);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(50);
        paint.setStrokeWidth(0.2f * value);
        paint.setAntiAlias(true);
        canvas.drawCircle(value, value, value, paint);
        paint.setColor(color);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.25f, displayMetrics);
        canvas.drawLines(new float[]{margin, value, ((float) width) - margin, value, value, margin, value, ((float) width) - margin}, paint);
        return bitmap;
    }

    @Nullable
    public final Bitmap createGradientBitmap(@NotNull DisplayMetrics metrics, int width, int height, @NotNull int[] colors) {
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        Intrinsics.checkNotNullParameter(colors, "colors");
        if (!(width > 0 && height > 0)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, metrics));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        return bitmap;
    }

    @Nullable
    public final Bitmap createBgImageBitmap(@NotNull DisplayMetrics metrics, @NotNull String bkImage, int alpha, int width, int height) {
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        Intrinsics.checkNotNullParameter(bkImage, "bkImage");
        if (!(width > 0 && height > 0)) {
            return null;
        }
        if (bkImage.length() == 0) {
            return null;
        }
        byte[] decode = Base64.decode(bkImage, Base64.DEFAULT);
        Bitmap originBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (originBitmap == null) {
            return null;
        }
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(originBitmap, width, height);
        if (bitmap != originBitmap) {
            originBitmap.recycle();
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Rect srcRect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(srcRect);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, metrics);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setAlpha(AlphaUtils.companion.toAlpha(alpha));
        // Keep only the image pixels inside the rounded rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rectF, paint);
        bitmap.recycle();
        return newBitmap;
    }

    @Nullable
    public final Bitmap createRoundedCornerBitmap(@NotNull DisplayMetrics metrics, @NotNull String bkImage, int width, int height, int color) {
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        Intrinsics.checkNotNullParameter(bkImage, "bkImage");
        if (!(width > 0 && height > 0)) {
            return null;
        }
        if (bkImage.length() == 0) {
            return null;
        }
        byte[] decode = Base64.decode(bkImage, Base64.DEFAULT);
        Bitmap originBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (originBitmap == null) {
            return null;
        }
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(originBitmap, width, height);
        if (bitmap != originBitmap) {
            originBitmap.recycle();
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Rect srcRect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(srcRect);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, metrics);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Keep only the image pixels inside the rounded rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rectF, paint);
        bitmap.recycle();
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, overlayPaint);
        return newBitmap;
    }

    @Nullable
    public final Bitmap createDotBitmap(@NotNull Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawCircle(((float) width) * 0.5f, ((float) width) * 0.5f, 0.5f * ((float) width), paint);
        return bitmap;
    }

    @NotNull
    public final Bitmap createDoneBitmap(@NotNull Context context, int bgColor, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.5f, displayMetrics);
        int width = (int) (2 * value);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(bgColor);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, displayMetrics));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, displayMetrics));
        paint.setAntiAlias(true);
        canvas.drawCircle(value, value, value, paint);
        paint.setColor(color);
        canvas.drawLine(0.55f * value, 0.95f * value, 0.95f * value, 1.5f * value, paint);
        canvas.drawLine(0.95f * value, 1.5f * value, 1.5f * value, 0.6f * value, paint);
        return bitmap;
    }

    @Nullable
    public final Bitmap createRadioUncheckBitmap(@NotNull Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        return createTintedBitmap(context, R.drawable.ic_radio_unchecked_24, color);
    }

    @NotNull
    public final Bitmap createRefreshBitmap(@NotNull Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics);
        int width = (int) (2 * value);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(50);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f, displayMetrics));
        paint.setAntiAlias(true);
        canvas.drawCircle(value, value, value, paint);
        paint.setColor(color);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        RectF bounds = new RectF(0.25f * ((float) width), 0.25f * ((float) width), ((float) width) - (0.25f * ((float) width)), ((float) width) - (0.25f * ((float) width)));
        canvas.drawArc(bounds, 190.0f, 160.0f, false, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(new float[]{0.65f * ((float) width), 0.4f * ((float) width), 0.75f * ((float) width), 0.925f * value, 0.75f * ((float) width), 0.925f * value, 0.775f * ((float) width), 0.35f * ((float) width)}, paint);
        canvas.drawArc(bounds, 20.0f, 140.0f, false, paint);
        canvas.drawLines(new float[]{0.375f * ((float) width), 0.625f * ((float) width), 0.26f * ((float) width), value * 1.15f, 0.26f * ((float) width), value * 1.15f, 0.25f * ((float) width), 0.68f * ((float) width)}, paint);
        return bitmap;
    }
}
