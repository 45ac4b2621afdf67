/*
 * After the single sign-on request succeeds, parses the response JSON into a UserLoginVo and makes
 * it App's login user. SingleSignOnAsyncTask's own success handling runs after that. Unlike
 * RegisterAutoLoginTask, it does not call saveUserInfo afterwards.
 */
package com.prirarix.car.lizi.activity;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.SingleSignOnAsyncTask;
import com.prirarix.clz.vo.UserLoginVo;

class SingleSignOnSaveTask extends SingleSignOnAsyncTask {

    final PersonalInfoManagerActivity activity;

    public SingleSignOnSaveTask(PersonalInfoManagerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(String result) {
        UserLoginVo userLoginVo = JSON.parseObject(result, UserLoginVo.class);
        ((App) activity.getApplication()).setLoginUser(userLoginVo);
        super.dealwithSuccess(result);
    }

}
