/*
 * Switches the editor title between notice wording and activity wording as the notice type radio
 * changes. Only the title changes here, no stored value.
 */
package com.prirarix.car.lizi.activity;

import android.widget.RadioGroup;

import com.prirarix.car.lizi.R;

class NoticeTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CreateGroupNoticeActivity outerActivity;
	NoticeTypeCheckListener(CreateGroupNoticeActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // Any other id, including -1 when the radio group is cleared, keeps the current title.
		 switch (checkedId) {
         case R.id.radio_notice:
         	outerActivity.titleText.setText("发布公告");
                 break;
         case R.id.radio_activity:
             outerActivity.titleText.setText("发布活动");
             break;
         default:
             break;
     	}
	}
}
