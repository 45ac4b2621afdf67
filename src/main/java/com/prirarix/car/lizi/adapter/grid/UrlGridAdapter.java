/*
 * Shows a fixed grid of eight cells, filling the leading ones with bitmaps loaded by ImageUtil
 * from a list of URL strings. getView inflates item_imagecache_urlstring once per new cell and
 * keeps its views in a UrlViewHolder tag for reuse. getItem returns null for any position past the
 * end of the list.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.ImageUtil;

import java.util.ArrayList;

public class UrlGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList urls;

    public UrlGridAdapter(Context ctx, ArrayList urls) {
        super();
        this.urls = urls;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        // The count is eight whatever the list's length. With three URLs, cells 3 to 7 get no
        // image; with more than eight, only the first eight are shown.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return position < urls.size() ? urls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UrlViewHolder holder = null;
        if (convertView == null) {
            holder = new UrlViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imagecache_urlstring, parent, false);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.imagecache_layout);
            holder.thumb = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (UrlViewHolder) convertView.getTag();
            // A recycled cell is first reset to the titleline_background color, so a cell past the
            // list's end doesn't keep an earlier image.
            holder.thumb.setImageDrawable(context.getResources().getDrawable(R.color.titleline_background));
        }

        if (position < urls.size()) {
            // Items must be Strings, or the cast throws.
            String url = (String) urls.get(position);
            Bitmap bmp = ImageUtil.loadBitmap(url);
            holder.thumb.setImageBitmap(bmp);
        }
        return convertView;
    }
}
