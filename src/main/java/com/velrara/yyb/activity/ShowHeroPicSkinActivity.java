/*
 * Shows a swipeable gallery of images whose sources arrive in the "HeroSkin" string list extra,
 * opening at the index given by "CurrentHero". A tap on an item toggles the title bar, which
 * starts hidden. A long press opens a confirmation dialog whose negative button saves the pressed
 * item's rendered picture as a JPEG file. The dialog is built once and kept in alertDialog, but
 * its save button is rebound on every long press so that it always targets the view pressed last.
 */
package com.velrara.yyb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.util.DateTimeTool;
import com.velrara.yyb.util.ImageFileTools;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.util.SdCardTools;
import com.velrara.yyb.view.BarControlView;

import java.io.File;
import java.util.ArrayList;

public class ShowHeroPicSkinActivity extends BaseActivity {

    private Gallery glyHeroSkin;
    private RelativeLayout icTitle;
    /**
     * Created on the first long press and reused after that; only its save button changes from one
     * press to the next.
     */
    private AlertDialog alertDialog;
    private ImageViewUtil mImageViewUtil;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.act_hero_pic_skin);

        glyHeroSkin = (Gallery) findViewById(R.id.gly_pic_skin);
        icTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mImageViewUtil = new ImageViewUtil(ShowHeroPicSkinActivity.this);
        layoutInflater = LayoutInflater.from(this);
        // Each string is passed unchanged to ImageViewUtil.displayImg for the gallery item at the
        // same position.
        ArrayList<String> heroSkines = getIntent().getStringArrayListExtra(
                "HeroSkin");
        // Without this extra, index 1 is used, which is the second image and not the first.
        int currentHero = getIntent().getIntExtra(
                "CurrentHero", 1);
        glyHeroSkin.setAdapter(new ImageAdapter(ShowHeroPicSkinActivity.this,
                heroSkines));
        glyHeroSkin
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                            View view, int position, long id) {
                        // The title, message and positive button are set only once, when the
                        // dialog is first built.
                        if (alertDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ShowHeroPicSkinActivity.this);
                            builder.setMessage("您确定要保存改壁纸吗？");
                            builder.setTitle("提示");
                            alertDialog = builder.create();
                            // The listener is empty, so this button just closes the dialog, as any
                            // AlertDialog button does after its listener runs.
                            alertDialog.setButton(
                                            DialogInterface.BUTTON_POSITIVE,
                                            "取消",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                        }
                        // Runs on every long press and replaces the previous listener, so the save
                        // uses the view pressed now rather than the one pressed when the dialog
                        // was created.
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                        "确定", new SaveListner(view));
                        alertDialog.show();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
        // Called after the adapter is set, so the index refers to the list that was just loaded.
        glyHeroSkin.setSelection(currentHero);
        icTitle.setVisibility(View.GONE);
        glyHeroSkin
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Each tap flips the bar between VISIBLE and GONE, whichever item is
                        // tapped.
                        if (icTitle.getVisibility() == View.VISIBLE) {
                            icTitle.setVisibility(View.GONE);
                        } else {
                            icTitle.setVisibility(View.VISIBLE);
                        }
                    }
                });
        initBar();
    }

    /**
     * Sets up the title bar with a left-arrow icon and a banner click handler that does nothing,
     * then passes this activity to back.
     */
    private void initBar() {
        BarControlView bcViewBar = new BarControlView(this,
                BarControlView.EnumBannerView.IT);
        bcViewBar.setTitle("精美壁纸");
        bcViewBar.setIvBarBack(R.drawable.larrow);
        bcViewBar.initBannerView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        bcViewBar.back(ShowHeroPicSkinActivity.this);
    }

    /**
     * Adapter over the image source strings. getItem and getItemId both return the position, so an
     * item is known only by its index.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;
        int mGalleryItemBackground;
        private ArrayList<String> pices;

        public ImageAdapter(Context c, ArrayList<String> pices) {
            mContext = c;
            this.pices = pices;
        }

        public int getCount() {
            return pices.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new ImageView is created on every call and returned. It fills the gallery cell and is
         * stretched with FIT_XY, then ImageViewUtil loads the source at the same position into it.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ImageView i = new ImageView(ShowHeroPicSkinActivity.this);
            if (convertView == null) {
                holder = new ViewHolder();
                i.setLayoutParams(new Gallery.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                i.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.ivHeroPic = i;
            }
            mImageViewUtil.displayImg(holder.ivHeroPic, pices.get(position));

            return i;
        }

        class ViewHolder {
            ImageView ivHeroPic;
        }
    }

    /**
     * Empty, because the widgets are found and wired in onCreate.
     */
    @Override
    protected void initWidget() {
    }

    /**
     * Save handler bound to one gallery item view, so each long press gets its own instance.
     */
    private class SaveListner implements DialogInterface.OnClickListener {
        private View view;

        public SaveListner(View view) {
            this.view = view;
        }

        public void onClick(android.content.DialogInterface dialog, int which) {
            // Acts only on an ImageView, which is what getView builds; any other view makes the
            // button do nothing.
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // The drawing cache is turned on to read the view's rendered bitmap and turned off
                // again once the file is written.
                imageView.setDrawingCacheEnabled(true);
                Bitmap obmp = Bitmap
                        .createBitmap(imageView.getDrawingCache());
                File dir = SdCardTools
                        .getImageDir(ShowHeroPicSkinActivity.this);
                // The name is the current time in milliseconds formatted by DateTimeTool, plus
                // ".jpg", inside the directory from SdCardTools.getImageDir.
                File file = new File(dir,
                        DateTimeTool.longTimeToFlieName(System
                                .currentTimeMillis()) + ".jpg");
                ImageFileTools.saveBitmap(obmp, file);
                imageView.setDrawingCacheEnabled(false);
                // The toast appears after saveBitmap returns, and no result from it is checked.
                Toast.makeText(ShowHeroPicSkinActivity.this,
                        "截图已保存到根目录freebox文件夹下", Toast.LENGTH_LONG).show();
            }
        }
    }

}
