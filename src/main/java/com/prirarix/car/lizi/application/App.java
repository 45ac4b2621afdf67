/*
 * Application subclass that keeps one AppState, holding the logged-in user, mode, category and
 * ratio, and passes the getters and setters below through to it. It also owns the ImageLoader used
 * by the UI, which onCreate builds after ConfigManager is initialised.
 */
package com.prirarix.car.lizi.application;

import android.app.Application;

import com.prirarix.car.lizi.image.loader.ImageLoader;
import com.prirarix.car.lizi.util.ConfigManager;
import com.prirarix.clz.vo.UserLoginVo;

public class App extends Application {

    private AppState appState = new AppState();

    /**
     * Creates a loader only when the field is null; onCreate already sets it, so this builds one
     * only if the public field was cleared.
     */
    public void initImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
    }

    public void setRatio(float ratio) {
        appState.setRatio(ratio);
    }

    public void setMode(int mode) {
        appState.setMode(mode);
    }

    /**
     * Replaces the whole state object, so values set earlier through the other setters are no
     * longer returned.
     */
    public void setAppState(AppState appState) {
        this.appState = appState;
    }

    public void setLoginUser(UserLoginVo loginUser) {
        appState.setLoginUser(loginUser);
    }

    public void setCategory(String category) {
        appState.setCategory(category);
    }

    public AppState getAppState() {
        return appState;
    }

    public int getMode() {
        return appState.getMode();
    }

    public String getCategory() {
        return appState.getCategory();
    }

    public UserLoginVo getLoginUser() {
        return appState.getLoginUser();
    }

    public float getRatio() {
        return appState.getRatio();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ConfigManager.getInstance().init(getApplicationContext());
        imageLoader = new ImageLoader(this);
    }

    /**
     * Public field that other classes read directly; TopicAdapter uses it, for example.
     */
    public ImageLoader imageLoader;
}
