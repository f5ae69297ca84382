/*
 * Renders a string as a QR code bitmap with ZXing.
 */
package com.gartavel.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     *
     * 生成二维码图片
     * @param contents 要比编码的字符串
     * @param width    生成图片的宽
     * @param height   生成图片的高
     * @param characterSet 编码方式
     * @param errorCorrection 指定二维码的纠错等级
     * @param margin 指定生成图片的白边大小
     * @param color_black 黑
     * @param color_white 白
     * @return 二维码图片，失败时为 null
     */
    public static Bitmap createQrCode(String contents, int width, int height,String characterSet,
                                      String errorCorrection,String margin,int color_black,int color_white) {
        // An empty string or a negative width or height returns null without encoding anything.
        if(TextUtils.isEmpty(contents)){
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            /* 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Each hint is added only when its string is non-empty, so ZXing uses its defaults for
            // the rest.
            if(!TextUtils.isEmpty(characterSet)){
                //指定编码方式
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if(!TextUtils.isEmpty(errorCorrection)) {
                //指定二维码的纠错等级
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if(!TextUtils.isEmpty(margin)) {
                //指定生成图片的白边大小
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // encode() returns a matrix of exactly width by height modules, which the loop below
            // reads one module at a time.
            BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height,hints);

             /* 2.新建数组,遍历二维码生成二维码的每一个像素点 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row-major at y*width+x. With width 200, the module at x=3,
                    // y=2 goes to index 403 and gets the black colour when set and the white
                    // colour otherwise.
                    if (bitMatrix.get(x, y)) {
                        //设置二维码颜色
                        pixels[y * width + x] = color_black;
                    } else {
                        //设置背景颜色
                        pixels[y * width + x] = color_white;
                    }
                }
            }
             /* 3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the whole array into an ARGB_8888 bitmap with stride equal to width.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is logged, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
