/*
 * Serializable holder of the session values that App reads and writes: the logged-in user, an
 * integer mode, a category string and a float ratio.
 */
package com.prirarix.car.lizi.application;

import com.prirarix.clz.vo.UserLoginVo;

import java.io.Serializable;

public class AppState implements Serializable {

    /**
     * Until a setter runs, loginUser is null, mode is 0, category is an empty string and ratio is
     * 0.0.
     */
    private UserLoginVo loginUser = null;

    public int getMode() {
        return mode;
    }

    private int mode = 0;

    private float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoginUser(UserLoginVo loginUser) {
        this.loginUser = loginUser;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String category = "";

    public String getCategory() {
        return this.category;
    }

    public UserLoginVo getLoginUser() {
        return this.loginUser;
    }

    public float getRatio() {
        return ratio;
    }
}
