/*
 * A one-shot started service that clears the in-memory login and then ends itself; it offers no
 * binding.
 */
package com.prirarix.car.lizi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prirarix.car.lizi.application.App;

/**
 * Started when the main screen is destroyed: forgets the logged-in user held in memory (the next
 * start logs in again from the saved account), then stops itself.
 */
public class ExitService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((App) getApplication()).setLoginUser(null);
        // stopSelf(startId) stops the service only if no newer start request has arrived since
        // this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
