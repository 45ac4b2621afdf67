/*
 * Composes a group post from text content, a category radio group, a toggle flag, and pictures
 * chosen on another screen that come back through onActivityResult. The send listener, built with
 * this activity, can use checkContentEmpty, checkCategoryEmpty, getCategoryType and getToggleState
 * to validate and encode the form. groupManage comes from the launching intent. Pressing back with
 * a picture or text entered shows a confirmation dialog instead of leaving.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.DialogUtil;
import com.prirarix.car.lizi.util.ImageUtil;
import com.prirarix.clz.model.GroupManage;

import java.util.ArrayList;

public class CreateGroupNoticeActivity extends BaseActivity {
    TextView titleText;
    EditText contentEdit;
    private TextView postView;
    private RadioGroup categoryGroup;
    GroupManage groupManage;
    private ToggleButton toggleButton;
    /**
     * Holds the paths of the selected pictures. It is replaced as a whole on each OK result, and
     * its first entry drives the preview.
     */
    ArrayList pictureList = new ArrayList();
    private View.OnClickListener addPictureListener = new NoticeImageClickListener(this);
    private ImageView pictureView;
    private View.OnClickListener postListener = new NoticeSendClickListener(this);
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new NoticeTypeCheckListener(this);

    private String readText(TextView view) {
        return view.getText().toString();
    }

    /**
     * Encodes the toggle as 1 when checked and 0 otherwise.
     */
    final int getToggleState() {
        return toggleButton.isChecked() ? 1 : 0;
    }

    /**
     * Returns 0 for the notice button and 1 for anything else, including no selection, so
     * checkCategoryEmpty should run first.
     */
    final int getCategoryType() {
        return categoryGroup.getCheckedRadioButtonId() == R.id.radio_notice ? 0 : 1;
    }
    
    final boolean checkContentEmpty() {
    	if(TextUtils.isEmpty(readText(contentEdit))) {
    		Toast.makeText(this, "请填写简介", Toast.LENGTH_SHORT).show();
        	return true;
    	} else {
    		return false;
    	}

    }

    /**
     * Returns true and shows a toast when neither the notice nor the activity button is checked.
     * For example, an untouched radio group returns true.
     */
    final boolean checkCategoryEmpty() {
    	if(categoryGroup.getCheckedRadioButtonId() == R.id.radio_notice
    		|| categoryGroup.getCheckedRadioButtonId() == R.id.radio_activity
    		) {
    		return false;
    	} else {
    		Toast.makeText(this, "请选择发布类别", Toast.LENGTH_SHORT).show();
    		return true;
    	}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is tested; requestCode is ignored, so any OK result is treated as a
        // picture selection.
        switch(resultCode) {
        case Activity.RESULT_OK:
            ArrayList checkList = (ArrayList) data.getSerializableExtra("checkList");

            // Clearing before addAll makes the list exactly the returned selection. Only the first
            // path is previewed, and an empty selection leaves the old preview image in place.
            pictureList.clear();
            pictureList.addAll(checkList);
            if (pictureList.size() > 0) {
                pictureView.setImageBitmap(ImageUtil.loadBitmap((String) pictureList.get(0)));
            }
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creategroupnotice);
        // Both back targets use the cancel listener rather than the plain back handler used by
        // other screens.
        findViewById(R.id.ivback1).setOnClickListener(new NoticeCancelListener(this));
        findViewById(R.id.ivback2).setOnClickListener(new NoticeCancelListener(this));
        findViewById(R.id.picture_add).setOnClickListener(addPictureListener);
        pictureView = (ImageView) findViewById(R.id.picture_select);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
        categoryGroup = (RadioGroup) findViewById(R.id.radio_group);
        categoryGroup.setOnCheckedChangeListener(checkedChangeListener);
        titleText = (TextView) findViewById(R.id.main_title_tv);
        contentEdit = (EditText) findViewById(R.id.content);
        postView = (TextView) findViewById(R.id.post);
        postView.setText("完成");
        postView.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_post).setOnClickListener(postListener);

        Intent intent = getIntent();
        // groupManage stays null when the extra is absent.
        if (intent.getSerializableExtra("groupManage") != null) {
            groupManage = (GroupManage) intent.getSerializableExtra("groupManage");
        }
        super.onCreate(savedInstanceState);
    }

    // Asks for confirmation before leaving when a picture or text has been entered
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only a first, non-repeated back press with content is intercepted; every other key event
    	// takes the default path.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && 
    			   (pictureList.size() > 0 || !TextUtils.isEmpty(contentEdit.getText().toString())) 
    			) {
    		DialogUtil.showConfirmDialog(this, "确认取消发送");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
