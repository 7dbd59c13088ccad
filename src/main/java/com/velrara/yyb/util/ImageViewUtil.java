/*
 * Loads images into ImageViews through FinalBitmap, caching them on disk under external storage
 * and showing the app icon when a load fails. It also downloads one background image to a fixed
 * path. finalBitmap is set only in initFinalBitmap, which the constructor calls before displayImg
 * can be used.
 */
package com.velrara.yyb.util;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.velrara.yyb.R;

import java.io.File;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ImageViewUtil
{
    private Context ctx;
    private FinalBitmap finalBitmap;
    /**
     * Computed once at class load from the external storage directory.
     */
    public final static String s_cachePath =Environment.getExternalStorageDirectory() + "/examplebox";

    public ImageViewUtil(Context cxt)
    {
        ctx = cxt;
        initFinalBitmap();
    }

    public void initFinalBitmap()
    {
        finalBitmap = FinalBitmap.create(ctx);
        finalBitmap.configDiskCachePath(s_cachePath);
        finalBitmap.configLoadfailImage(R.drawable.app_icon);

    }

    public void displayImg(ImageView iv, String url)
    {
       finalBitmap.display(iv, url);
    }


    // 背景图下载到 filePath()，s_cachePath 是图片缓存目录
    public void setBackgroud(String uri,Context cxt)
    {
        FinalHttp fh = new FinalHttp();
        // Empty callback: the download result and any failure are ignored.
        fh.download(uri,filePath(),new AjaxCallBack<File>() {
        });
    }
    public static String filePath()
    {
        File f = null;
        try
        {
             // A fixed path, separate from s_cachePath; if createNewFile throws, the exception is
             // printed and the path is still returned.
             f = new File("/storage/sdcard0/examplebox/herobg.png");
            if(!f.exists()){
                f.createNewFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "/storage/sdcard0/examplebox/herobg.png";
    }

}
