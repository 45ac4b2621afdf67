/*
 * Feeds a grid of group cells from a list of GroupItem objects, one cell per item. getView
 * inflates or recycles a cell through a GroupViewHolder stored as the view's tag, writes the title
 * and count, and asks the shared loader in ImageScanPostActivity to fill the image from the item's
 * name.
 */
package com.prirarix.car.lizi.linshi;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    private GridView gridView;
    private List groups;
    private Point size=new Point(0,0);

    public GroupListAdapter(Context context,List list,GridView grid){
        this.groups=list;
        this.gridView=grid;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItem item=(GroupItem)groups.get(position);
        String url=item.getName();
        GroupViewHolder groupViewHolder = null;

        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // With a null parent, the root layout parameters from the XML are not applied at
            // inflation.
            convertView = inflater.inflate(R.layout.grid_group_item, null);
            groupViewHolder.imageView = (MyImageView) convertView.findViewById(R.id.group_image);
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.group_title);
            groupViewHolder.count = (TextView) convertView.findViewById(R.id.group_count);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder=(GroupViewHolder)convertView.getTag();

            // A recycled cell still shows the previous item's picture, so it is reset to the
            // placeholder before the new load starts.
            groupViewHolder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
        }
        groupViewHolder.title.setText(item.getTitle());
        // Converted to a String because setText with an int would be read as a string resource id;
        // a count of 12 becomes "12".
        groupViewHolder.count.setText(Integer.toString(item.getCount()));
        groupViewHolder.imageView.setTag(url);
        ImageScanPostActivity.imageLoader.loadImage(groupViewHolder.imageView, url);


        return convertView;
    }
}
