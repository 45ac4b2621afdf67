/*
 * Shows a searchable list of car sub-types ordered by PinyinComparator, with a side letter bar and
 * a pop-up letter view. carChildItems is the master list passed to SortAdapter. A load task
 * started in onCreate and a text watcher on the filter box drive later changes.
 * filterCarChildItems builds a filtered, sorted list and hands it to the adapter.
 * buildCarChildItems turns parallel code, name and letter arrays into item objects.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.view.sort.CharacterParser;
import com.prirarix.car.lizi.view.sort.CarChildItem;
import com.prirarix.car.lizi.view.sort.ClearEditText;
import com.prirarix.car.lizi.view.sort.PinyinComparator;
import com.prirarix.car.lizi.view.sort.SideBar;
import com.prirarix.car.lizi.view.sort.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CarChildActivity extends BaseActivity {
    SortAdapter carChildAdapter;
    ListView carChildListView;
    private SideBar sideBar;
    private TextView letterDialog;
    private ClearEditText filterEdit;
    private CharacterParser characterParser;
    List carChildItems = new ArrayList();
    private PinyinComparator pinyinComparator;

    /**
     * Zips three parallel arrays by index, with names setting the count. codes and letters must
     * each be at least as long as names, or an ArrayIndexOutOfBoundsException is thrown. For
     * example, names of length 3 yields 3 items using codes[0..2] and letters[0..2].
     */
    final List buildCarChildItems(String[] codes, String[] names, String[] letters) {
        List list = new ArrayList();
        int count = names.length;
        for (int index = 0; index < count; index++) {

            CarChildItem item = new CarChildItem();
            item.setName(names[index]);
            item.setSortLetters(letters[index]);
            item.setCode(codes[index]);
            list.add(item);
        }
        return list;
    }

    // Keeps items whose name contains the text or whose spelling starts with it
    final void filterCarChildItems(String text) {
        List list = new ArrayList();
        // An item matches when its name contains the text or its CharacterParser spelling starts
        // with it, and both checks are case-sensitive. For example, text "b" keeps an item whose
        // spelling starts with "b" even if its name has no "b".
        if (!TextUtils.isEmpty(text)) {
            list.clear();
            Iterator iterator = carChildItems.iterator();
            while (iterator.hasNext()) {
                CarChildItem item = (CarChildItem) iterator.next();

                String name = item.getName();
                if (name.indexOf(text.toString()) != -1
                        || characterParser.getSpelling(name).startsWith(text.toString())) {
                    list.add(item);
                }
            }
        } else {
            // This is the carChildItems list itself, not a copy, so the sort below also reorders
            // carChildItems.
            list = carChildItems;
        }
        // Both branches sort before the adapter update, so the shown list stays in comparator
        // order after every filter change.
        Collections.sort(list, pinyinComparator);
        carChildAdapter.updateList(list);
    }

    private void initViews() {
        // The parser and comparator are created before the filter watcher is attached, since
        // filterCarChildItems uses both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterDialog);
        sideBar.setOnTouchingLetterChangedListener(new CarSectionListener(this));
        carChildListView = (ListView) findViewById(R.id.country_lvcountry);
        carChildListView.setOnItemClickListener(new CarChildItemClickListener(this));
        // The sort runs on whatever carChildItems holds at this point, which is empty on first
        // creation.
        Collections.sort(carChildItems, pinyinComparator);
        // The adapter receives carChildItems itself, which filterCarChildItems also reads and, on
        // empty text, sorts.
        carChildAdapter = new SortAdapter(this, carChildItems);
        carChildListView.setAdapter(carChildAdapter);
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new CarChildFilterWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carchild);
        findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
        initViews();
        // initViews runs first, so carChildAdapter and the list view are already set when the load
        // task is started.
        new CarTypeLoadTask(this).execute();
        super.onCreate(savedInstanceState);
    }
}
