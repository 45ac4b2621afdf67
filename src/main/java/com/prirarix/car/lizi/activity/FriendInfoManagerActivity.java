/*
 * Shows another user's profile. The "fmUserId" intent extra selects the user and starts
 * UserInfoTask with that id. setTextIfNotEmpty is available for filling the name, address and car
 * views without blanking them. The post button is offered only when a logged-in user views a
 * different id. A picture result from another screen replaces the avatar.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.util.ImageUtil;
import com.prirarix.car.lizi.view.CircularImage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoManagerActivity extends BaseActivity {
    UserManage userManage;
    CircularImage avatarImage;
    TextView carTypeView;
    TextView carChildTypeView;
    TextView nameView;
    TextView addressView;
    int followState = -1;
    private List pictureList = new ArrayList();
    /**
     * Null unless the launching intent carried fmUserId.
     */
    String targetUserId = null;
    App app;
    /**
     * May be null when nobody is logged in, which onCreate checks before comparing ids.
     */
    UserLoginVo loginUser;
    TextView postButton;

    private View.OnClickListener postListener = new FollowClickListener(this);
    private View.OnClickListener personalPhotoListener = new TopicListClickListener(this);

    /**
     * Leaves the view's current text when text is null or empty, so a missing value keeps what the
     * layout shows.
     */
    final void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. The first returned path replaces the avatar, and an empty
        // selection keeps the current image.
        switch (resultCode) {
        case Activity.RESULT_OK:
            ArrayList checkList = (ArrayList) data.getSerializableExtra("checkList");

            pictureList.clear();
            pictureList.addAll(checkList);
            if (this.pictureList.size() > 0) {
                this.avatarImage.setImageBitmap(ImageUtil.loadBitmap((String) pictureList.get(0)));
            }
            System.out.println();
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_infomanager);
        this.app = ((App) getApplicationContext());
        this.loginUser = this.app.getLoginUser();
        postButton = (TextView) findViewById(R.id.post);
        avatarImage = (CircularImage) findViewById(R.id.iv_headportrait);
        carTypeView = (TextView) findViewById(R.id.car_type);
        carChildTypeView = (TextView) findViewById(R.id.car_childtype);
        nameView = (TextView) findViewById(R.id.user_name_login);
        addressView = (TextView) findViewById(R.id.adress);
        findViewById(R.id.ivback1).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.ivback2).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.to_personal_photo).setOnClickListener(personalPhotoListener);
        ((TextView) findViewById(R.id.main_title_tv)).setText("查看他人信息");

        Intent intent = getIntent();
        // Without the extra, no load task runs and the post button keeps its layout visibility.
        if (intent.getStringExtra("fmUserId") != null) {
            targetUserId = intent.getStringExtra("fmUserId");
            new UserInfoTask(this).execute(targetUserId);
            // The post button is only offered when viewing another user
            if(loginUser != null && !targetUserId.equals(loginUser.getFmUserId() + "")) {
            	postButton.setVisibility(View.VISIBLE);
                postButton.setOnClickListener(postListener);
            }
        }
        super.onCreate(savedInstanceState);
    }
}
