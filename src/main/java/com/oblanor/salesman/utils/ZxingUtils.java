/*
 * Turns text into QR code bitmaps with ZXing's QRCodeWriter. The content is encoded into a
 * BitMatrix at the final output size, copied row by row into an int pixel array with dark modules
 * black and light ones white, and made into a Bitmap. One overload takes sizes in dp, converts
 * them with Helper.dp2px and uses RGB_565. The other takes pixel sizes, sets high error correction
 * and a margin of 2, and can draw a logo in the centre scaled to one fifth of the code's width.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * zxing工具类
 *
 */
public class ZxingUtils {

    /**
     * 生成二维码
     * 要转换的地址或字符串,可以是中文
     */
    public static Bitmap createQRImage(Context context, String url, float width, float height) {
        //图片宽度
        int QR_WIDTH = Helper.dp2px(context, width);
        //图片高度
        int QR_HEIGHT = Helper.dp2px(context, height);
        Bitmap bitmap = null;
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        // UTF-8 lets Chinese text be encoded correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {

                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with a width of 200, module (3, 2) goes to
                        // index 2*200+3 = 403. A value of 0 shows as black because RGB_565 has no
                        // alpha channel.
                        pixels[y * QR_WIDTH + x] = 0;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // The stride equals QR_WIDTH because each row in the array is exactly one bitmap row
            // long.
            bitmap = Bitmap.createBitmap(pixels, 0, QR_WIDTH, QR_WIDTH, QR_HEIGHT, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failure returns null, so callers must check the result.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * @param content   要转成二维码的内容
     * @param widthPix  要转成二维码的宽
     * @param heightPix 要转成二维码的高
     * @param logoBm    要转成二维码的logo
     */

    public static Bitmap createQRImage(String content, int widthPix,
                                       int heightPix, Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding is tried.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码容错率
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The margin is a white quiet zone around the code, measured in modules.
            hints.put(EncodeHintType.MARGIN, 2);

            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // The logo is added only when one is given; otherwise the plain code is returned.
            return logoBm != null ? addLogo(bitmap, logoBm) : bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap addLogo(Bitmap bmp, Bitmap logoBm) {
        if (bmp == null) {
            return null;
        }
        if (logoBm == null) {
            return bmp;
        }
        // 获取二维码图片和logo图片的宽高
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        // A zero-sized code gives null, while a zero-sized logo returns the code unchanged.
        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bmp;
        }
        // logo大小为二维码总大小的1/5
        float scaleFactor = bmpWidth * 1.0f / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight,
                Bitmap.Config.ARGB_8888);
        try {
            // 插入logo图片
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bmp, 0, 0, null);
            // Scales about the bitmap's centre. The logo is then drawn centred, so its centre sits
            // on that pivot and stays centred after scaling: a 200 px logo at x 150..350 on a 500
            // px code ends up at 200..300.
            canvas.scale(scaleFactor, scaleFactor, bmpWidth / 2, bmpHeight / 2);
            canvas.drawBitmap(logoBm, (bmpWidth - logoWidth) / 2,
                    (bmpHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            // Any drawing error returns null instead of a half-drawn bitmap.
            newBitmap = null;
        }
        return newBitmap;
    }
}
