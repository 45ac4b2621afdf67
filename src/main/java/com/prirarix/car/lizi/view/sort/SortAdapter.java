/*
 * ListView adapter over a raw List of CarChildItems that works out section headers on the fly:
 * sectionOf gives an item's letter, getPositionForSection finds the first row with that letter,
 * and getView shows the header only on that row. Headers come out right only while the list is
 * sorted with each letter's items together, as PinyinComparator orders them.
 */
package com.prirarix.car.lizi.view.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirarix.car.lizi.R;

import java.util.List;

/**
 * Rows of CarChildItems (layout item_sort), already sorted by PinyinComparator. The first row of
 * each letter shows the letter as a header above the name.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Raw type; every element is cast to CarChildItem, so an element of any other type fails with
     * ClassCastException once its row is drawn or searched.
     */
    private List list;

    public SortAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows another list (e.g. the filtered one) from now on.
     */
    public void updateList(List list) {
        // The new list is used directly, not copied, and must not be null since every method reads
        // it without a check.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The first position whose section letter is section ('A' to 'Z' or '#'), or -1 if none.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top; on a sorted list the first match is the start of that letter's
        // block.
        for (int i = 0; i < list.size(); i++) {
            if (sectionOf((CarChildItem) list.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, and a reused view keeps its previous header visibility, which is
            // why both branches below set it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        TextView letterView = (TextView) convertView.findViewById(R.id.sort_letter);
        TextView nameView = (TextView) convertView.findViewById(R.id.sort_name);
        CarChildItem item = (CarChildItem) list.get(position);
        char section = sectionOf(item);
        // For "an", "ao", "bei" at rows 0, 1 and 2, row 1 has section 'A', whose first row is 0,
        // so its header is hidden; row 2 is the first 'B' and shows it. Each call scans from the
        // top, so the work per row grows with the list length.
        if (getPositionForSection(section) == position) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(String.valueOf(section));
        } else {
            letterView.setVisibility(View.GONE);
        }
        nameView.setText(item.getName());
        return convertView;
    }

    /**
     * The upper-case first letter of the item's sort letters, or '#' when they do not start
     * with a letter A-Z (or are missing).
     */
    static char sectionOf(CarChildItem item) {
        String letters = item.getSortLetters();
        if (letters == null || letters.length() == 0) {
            return '#';
        }
        // Upper-casing puts "an" and "An" both in section 'A'; digits, punctuation and Chinese
        // characters fall into '#'.
        char c = Character.toUpperCase(letters.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
