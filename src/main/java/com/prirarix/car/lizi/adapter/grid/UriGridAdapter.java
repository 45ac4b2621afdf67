/*
 * Shows content Uris as selectable image cells. Each cell is a CheckableImageItem whose check mark
 * follows a map, keyed by position, that the caller passes in. The adapter keeps references to the
 * caller's list and map, so addUris appends to that same list. getView decodes each Uri's image
 * again every time a cell is bound.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.prirarix.car.lizi.adapter.grid.select.CheckableImageItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class UriGridAdapter extends BaseAdapter {
    private Context context;
    private Map<Integer, Boolean> checkStates;
    private List uris;

    public UriGridAdapter(Context ctx, List<Uri> uris, Map<Integer, Boolean> checkStates) {
        this.uris = uris;
        context = ctx;
        this.checkStates = checkStates;
    }

    /**
     * Each Uri is appended in turn, with a notify after every one, so an array of three triggers
     * three refreshes; an empty array changes nothing.
     */
    public void addUris(Uri[] nuris) {
        for (Uri uri : nuris) {
            uris.add(uri);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableImageItem item;
        if (convertView == null) {
            item = new CheckableImageItem(context);
            item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        } else
            item = (CheckableImageItem) convertView;
        Uri uri = (Uri) uris.get(position);
        Bitmap bmp = null;
        // The stream is opened and decoded again on every bind, and closed once decoded. If the Uri
        // can't be opened or decoding returns null, the item shows no picture.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        item.setBitmap(bmp);
        if (checkStates != null)
            item.setChecked(checkStates.get(position) == null ? false : checkStates.get(position));
        return item;
    }
}
