/*
 * Renders text as a QR-code bitmap with ZXing and copies the module matrix into an ARGB_8888
 * bitmap pixel by pixel.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes drawn with ZXing.
 */
public class QrCodeGenerator {
    /**
     * The text's QR code, width x height pixels (more if the code needs them): its modules in
     * color on white, with a quiet zone of margin modules around it.
     */
    public static Bitmap encode(String text, int margin, int color, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 makes text outside Latin-1 encode correctly instead of using ZXing's default
        // charset.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin counts modules, not pixels, and ZXing scales it with the code.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The matrix grows beyond width x height when the code needs more modules, and it is
            // padded and centred when the code needs fewer.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // Text too long for a QR code raises WriterException, which is rethrown unchecked so
            // callers need no try block.
            throw new IllegalArgumentException(e);
        }
        // The sizes come from the matrix, not from the request, because of that possible
        // enlargement.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The index is row-major: in a 200-wide image, pixel (5, 2) sits at 2*200 + 5 =
                // 405.
                pixels[y * w + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w equals the row length of the array, so rows are copied back to back.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
