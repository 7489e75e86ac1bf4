/*
 * Static helpers for avatar images: directory paths under external storage, two ways to turn a Uri
 * into a file path, and an extension reader. The path constants are fixed when the class loads.
 */
package com.brinezo.utils.assit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * 头像图片: 拍照和裁剪的保存目录, 以及由Uri取得图片文件路径
 */
public class HeadImageHelper {

    /**
     * Evaluated once at class load, so the storage directory is read only the first time the class
     * is used.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/haifeng/";
    /** 拍照图片保存目录 */
    public static final String CAMERA_SAVEPATH = ROOT + "Camera/";
    /** 裁剪后头像保存目录 */
    public static final String CROP_SAVEPATH = ROOT + "Portrait/";

    /**
     * file:// 形式的Uri直接取路径, 其他形式返回null
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        // The scheme compares without case. content and other schemes give null here.
        if (uri != null && "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * content:// 形式的Uri通过媒体库查询文件路径, 查不到返回null
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // A null cursor, an empty result, a missing column (getColumnIndexOrThrow) or any
            // query exception all end at the null return. The finally block closes the cursor on
            // every path, including the early return.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 文件扩展名(不含"."), 没有时返回""
     */
    public static String getFileFormat(String fileName) {
        if (CheckEmptyUtils.isEmpty(fileName)) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // Comparing with the last slash keeps a dot in a directory name from counting. For
        // example, 'a.b/c' gives '', 'dir/p.jpg' gives 'jpg', and a trailing dot gives ''.
        return point > slash ? fileName.substring(point + 1) : "";
    }
}
