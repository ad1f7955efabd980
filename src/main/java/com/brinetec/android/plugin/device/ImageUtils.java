package com.brinetec.android.plugin.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.fg.smallgame.cube3.StringCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class ImageUtils {
    /**
     * 读取要压缩图片的原始角度
     *
     * @param imagePath 图片路径
     */
    private static int readRotationDegrees(String imagePath) {
        int imageDegrees = 0;
        int childDegrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(StringCipher.decode("", ""), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    childDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    childDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    childDegrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageDegrees = childDegrees;
        return imageDegrees;
    }

    /**
     * 根据角度旋转图片
     */
    private static Bitmap rotateBitmap(int imageDegrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(imageDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * 计算图片的缩放值并解码
     *
     * @param imagePath  图片路径
     * @param reqWidth  宽
     * @param reqHeight 高
     * @return Bitmap
     */
    private static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解码图片边界
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        int scaleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // 计算出高度和宽度的缩放比例
            final  int halfHeight = height / 2;
            final  int halfWidth  = width / 2;
            while ((halfHeight / scaleSize) > reqHeight
                    && (halfWidth / scaleSize) > reqWidth) {
                scaleSize *= 2;
            }
        }
        options.inSampleSize = scaleSize;
        options.inJustDecodeBounds = false;
        int beHeight = (int) Math.ceil((float) options.outHeight / reqHeight);
        int beWidth = (int) Math.ceil((float) options.outWidth / reqWidth);
        if (beHeight > 1 || beWidth > 1) {
            if (beHeight > beWidth) {
                options.inSampleSize = beHeight;
            } else {
                options.inSampleSize = beWidth;
            }
        }
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 压缩图片并保存
     *
     * @param bitmap 需压缩保存的图片
     * @param maxSize 压缩到kb大小
     */
    private static File compressAndSave(String outImagePath, Bitmap bitmap, long maxSize) {
        File imageFile = new File(outImagePath.substring(0,outImagePath.lastIndexOf(StringCipher.decode("", ""))));
        if(!imageFile.exists()){
            if(!imageFile.mkdirs()){
                return null;
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxSize && options > 6) {
            baos.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outImagePath);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new File(outImagePath);
    }

    /**
     * 压缩图片规则到文件
     *
     * @param targetPath
     *            压缩后图片的保存路径
     * @param imageFile
     *            原图片文件
     * @return 压缩后的文件；无需压缩时返回原文件
     */
    public static File compressImage(String targetPath,
                                     File imageFile) {

        String imagePath = imageFile.getAbsolutePath();
        // 读取图片原角度
        int degrees = readRotationDegrees(imagePath);
        int imgWidth = readImageSize(imagePath)[0];
        int imgHeight = readImageSize(imagePath)[1];
        if (imgWidth % 2 == 1) {
            imgWidth += 1;
        }
        if (imgHeight % 2 == 1) {
            imgHeight += 1;
        }

        // 长宽
        int minLSize = imgWidth > imgHeight ? imgHeight : imgWidth;
        int maxLSize = imgWidth > imgHeight ? imgWidth : imgHeight;

        int be = 1;
        int size = 0;
        double ratio = (double)minLSize / maxLSize;//长宽比
        if (ratio <= 1 && ratio > 0.5625) {
            if (maxLSize < 1664) {
                if (imageFile.length() / 1024 < 150)
                    return imageFile;
                size = (int) (minLSize * maxLSize / Math.pow(1664, 2) * 150);
                size = (size < 60) ? 60 : size;
            } else if (maxLSize >= 1664 && maxLSize < 4990) {
                imgWidth = minLSize / 2;
                imgHeight = maxLSize / 2;
                size = (int) (imgWidth * imgHeight / Math.pow(2495, 2) * 300);
                size = (size < 60) ? 60 : size;
            } else if (maxLSize >= 4990 && maxLSize < 10240) {
                imgWidth = minLSize / 4;
                imgHeight = maxLSize / 4;
                size = (int) (imgWidth * imgHeight / Math.pow(2560, 2) * 300);
                size = (size < 100) ? 100 : size;
            } else {// 更大也采用统一标准
                be = (int) (maxLSize / 1280f);
                if (be == 0)
                    be = 1;
                imgWidth = minLSize / be;
                imgHeight = maxLSize / be;
                size = (int) (imgWidth * imgHeight / Math.pow(2560, 2) * 300);
                size = (size < 100) ? 100 : size;
            }
        } else if (ratio <= 0.5625 && ratio > 0.5) {
            // 尺寸较小且小于200KB时不压缩
            if (maxLSize < 1280 && imageFile.length() / 1024 < 200)
                return imageFile;

            be = (int) (maxLSize / 1280f);
            if (be == 0)
                be = 1;
            imgWidth = minLSize / be;
            imgHeight = maxLSize / be;
            size = (int) (imgWidth * imgHeight / 3686400.0 * 400);
            size = (size < 100) ? 100 : size;
        } else {
            be = (int) Math.ceil(maxLSize / (1280f / ratio));
            imgWidth = minLSize / be;
            imgHeight = maxLSize / be;
            size = (int) (imgWidth * imgHeight / (1280 / ratio * 1280) * 500);
            size = (size < 100) ? 100 : size;
        }

        return compressToFile(imagePath, targetPath, imgWidth, imgHeight, degrees, size);
    }

    /**
     * 图片压缩并存到指定文件
     */
    private static File compressToFile(String imagePath, String targetPath,
                                       int width, int height,
                                       int degrees, long size) {
        // 按尺寸解码图片
        Bitmap bitmap = decodeSampledBitmap(imagePath, width, height);
        // 旋转图片
        bitmap = rotateBitmap(degrees, bitmap);
        // 压缩图片并保存到指定文件
        File file = compressAndSave(targetPath, bitmap, size);
        return file;
    }

    /**
     * 将位图编码成已压缩的字符串。
     *
     * @return 位图编码后的字符串，如果位图为空，则返回空。
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 简单图片压缩
     *
     * @param targetPath 压缩后图片的保存路径
     * @param imageFile 原图片文件
     */
    public static File compressImageLite(String targetPath, File imageFile) {
        String imagePath = imageFile.getAbsolutePath();
        long maxSize = imageFile.length() / 1024 / 5;
        //获取图片的旋转角度
        int degrees = readRotationDegrees(imagePath);
        int[] imgWH = readImageSize(imagePath);
        int imgWidth = imgWH[0];
        int imgHeight = imgWH[1];

        if (imgWidth <= imgHeight) {
            double ratio = (double)imgWH[0] / imgWH[1];
            if (ratio <= 1 && ratio > 0.5625) {
                imgWidth = imgWidth > 1280 ? 1280 : imgWidth;
                //按比例求高
                imgHeight = imgHeight * imgWidth / imgWH[0];
                maxSize = 60;
            }
            else if(ratio <= 0.5625) {
                imgHeight = imgHeight > 720 ? 720 : imgHeight;
                //按比例求宽
                imgWidth = imgWidth * imgHeight / imgWH[1];
            }
            else {
                imgWidth = 0;
                imgHeight = 0;
                maxSize = 0;
            }
        }
        else {
            double ratio = (double)imgWH[1] / imgWH[0];
            if (ratio <= 1 && ratio > 0.5625) {
                imgHeight = imgHeight > 1280 ? 1280 : imgHeight;
                //按比例求宽
                imgWidth = imgWidth * imgHeight / imgWH[1];
                maxSize = 60;
            }
            else if(ratio <= 0.5625) {
                imgWidth = imgWidth > 720 ? 720 : imgWidth;
                //按比例求高
                imgHeight = imgHeight * imgWidth / imgWH[0];
            }
            else {
                imgWidth = 0;
                imgHeight = 0;
                maxSize = 0;
            }
        }

        return compressToFile(imagePath, targetPath, imgWidth, imgHeight, degrees, maxSize);
    }

    /**
     * 获取图片的宽度和高度
     */
    private static int[] readImageSize(String imagePath) {
        int[] imageSize = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(imagePath, options);
        imageSize[0] = options.outWidth;
        imageSize[1] = options.outHeight;
        return imageSize;
    }
}
