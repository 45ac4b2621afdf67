/*
 * Builds a SaveGroupNotice from the editor's group id, text, top toggle and category, and sends it
 * once the content and category checks pass.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.jsonoverhttp.asyc.SaveGroupNoticeAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.mode.SaveGroupNotice;

class NoticeSendClickListener implements View.OnClickListener {
	final CreateGroupNoticeActivity outerActivity;
	NoticeSendClickListener(CreateGroupNoticeActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		// Each check returns true on a problem. The category is not checked when the content check
		// already failed.
		if (!(outerActivity.checkContentEmpty() || outerActivity.checkCategoryEmpty())) {
			SaveGroupNotice noticeRequest = new SaveGroupNotice();
			noticeRequest.setGnGroupId(outerActivity.groupManage.getGmId());// 群id
			noticeRequest.setGnContent(outerActivity.contentEdit.getText().toString());// 公告内容
			noticeRequest.setGnSetTop(outerActivity.getToggleState());// 置顶
			// 公告类型
			noticeRequest.setGnNoticeType(outerActivity.getCategoryType());
			// With pictures, SaveGroupNoticeAsyTask receives both the picture list and the
			// request. Without them, NoticeCreateTask sends the request alone and closes the
			// editor on success.
			if (outerActivity.pictureList.size()>0) {// 存在图文
				new SaveGroupNoticeAsyTask(outerActivity).execute( outerActivity.pictureList,noticeRequest);
			}else{
				new NoticeCreateTask(outerActivity).execute(noticeRequest);
			}
		}
	}
}
