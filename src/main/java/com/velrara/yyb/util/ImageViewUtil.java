package com.velrara.yyb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.velrara.yyb.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ImageViewUtil
{
    private Context ctx;
    private FinalBitmap finalBitmap;
    public final static String s_cachePath =Environment.getExternalStorageDirectory() + "/examplebox";

    public ImageViewUtil(Context cxt)
    {
        ctx = cxt;
        initFinalBitmap();
    }

    public void initFinalBitmap()
    {
        finalBitmap = FinalBitmap.create(ctx);
        finalBitmap.configDiskCachePath(filePath());
        finalBitmap.configLoadfailImage(R.drawable.app_icon);

    }

    public void displayImg(ImageView iv, String url)
    {
       finalBitmap.display(iv, url);
    }


    public void setBackgroud(String uri,Context cxt)
    {
        Bitmap bmp=BitmapFactory.decodeResource(cxt.getResources(),R.drawable.bbbbb);
        final Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(),bmp.getHeight(),Bitmap.Config.ARGB_8888);
        FinalHttp fh = new FinalHttp();
        fh.download(uri,s_cachePath,new AjaxCallBack<File>() {
            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                FileOutputStream fOut=null;
                try {
                    fOut = new FileOutputStream(t);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                try {
                    fOut.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static String filePath()
    {
        File f = null;
        try
        {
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
