/*
 * Turns a string into a black-and-white QR bitmap. ZXing encodes the string into a BitMatrix, and
 * each set module becomes a black pixel and each unset one a white pixel. An encoding failure
 * gives null rather than an exception, so callers must handle a missing image.
 */
package com.meldelia.levelup.ui.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldelia.levelup.core.ui.view.CodeSource;

/**
 * Encodes the contents as a QR code with ZXing, one pixel a module with the standard quiet zone.
 */
public final class DefaultCodeSource implements CodeSource {

    @Override
    public Bitmap getCodeImage(final String contents) {
        final BitMatrix matrix;
        try {
            // Width and height of 0 make ZXing use its minimum size: one pixel per module, plus
            // the quiet zone.
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0);
        } catch (final WriterException e) {
            return null;
        }
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels go in row-major order. For example, x=2, y=1 in a 25-wide matrix lands at
                // index 27.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
