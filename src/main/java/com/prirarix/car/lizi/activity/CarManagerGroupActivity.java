/*
 * Lists car groups in a ListView through GroupManageAdapter, which receives the initially empty
 * groups list, the exit listener and the exit label. A GroupListLoadTask is started with an
 * empty-string argument at the end of setup. Two header buttons go to the search-click and
 * message-click listeners built with this activity.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.GroupManageAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;

import java.util.ArrayList;
import java.util.List;

public class CarManagerGroupActivity extends BaseActivity {
    List groups = new ArrayList();
    GroupManageAdapter groupAdapter;

    private View.OnClickListener newApplicationListener = new GroupSearchClickListener(this);
    private View.OnClickListener messageHandleListener = new GroupMessageClickListener(this);
    private View.OnClickListener exitListener = new GroupItemClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.car_manager_group);
        // The back handler sits on the whole title layout, so a tap anywhere in it triggers it.
        findViewById(R.id.titlelayout).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.main_title_tv)).setText("车友会");
        findViewById(R.id.new_application).setOnClickListener(newApplicationListener);
        findViewById(R.id.message_handle).setOnClickListener(messageHandleListener);
        ListView listView = (ListView) findViewById(R.id.listView1);
        // exitListener is not set on any view here; it is handed to the adapter together with the
        // label set on the next line.
        groupAdapter = new GroupManageAdapter(this, groups, exitListener);
        groupAdapter.setLabel("退出");
        listView.setAdapter(groupAdapter);
        new GroupListLoadTask(this).execute("");
        super.onCreate(savedInstanceState);
    }
}
