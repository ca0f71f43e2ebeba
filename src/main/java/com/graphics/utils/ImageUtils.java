// QR code bitmaps (zxing) and the rounded background drawable.
package com.graphics.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless static helpers.
 */
public class ImageUtils {

    public static Bitmap createQrCode(String content, int width, int height) {
        // Uses UTF-8, the encoder's default error correction and margin, and black on white.
        return createStyledQrCode(content, width, height, "UTF-8", null, null, Color.BLACK, Color.WHITE);
    }

    /**
     * The error correction and margin hints are passed as strings and are added only when
     * non-null. The charset hint is always set.
     */
    public static Bitmap createStyledQrCode(String content, int width, int height, String charset,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        if (errorCorrection != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (margin != null) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            // The encoder scales the matrix to the requested width and height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel buffer indexed by y * width + x. For example, with width 200, the
            // pixel at (3, 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One colour serves both the fill and the stroke. A strokeWidth of 0 or less draws no border.
     * With filled false as well, only the corner radius is set.
     */
    public static Drawable createRoundRectDrawable(int radius, int color, boolean filled, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (filled) {
            drawable.setColor(color);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }
}
