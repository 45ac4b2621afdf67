/*
 * Collects a phone number and a verification code for binding, handing submit and get-code clicks
 * to listener objects built with this activity, which have access to readText, checkEmpty and the
 * two edit fields.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;

public class BindingActivity extends BaseActivity {
    EditText phoneEdit;
    EditText codeEdit;

    private View.OnClickListener submitListener = new BindingClickListener(this);
    private View.OnClickListener getCodeListener = new BindingSmsCodeListener(this);

    final String readText(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns true, after showing message as a short toast, when the view's text is empty, so a
     * caller stops on true. For example, an empty phoneEdit toasts and returns true, while any
     * text returns false.
     */
    public boolean checkEmpty(TextView view, String message) {
        if (TextUtils.isEmpty(readText(view))) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_binding);
        findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.submit).setOnClickListener(submitListener);
        // The edit fields are looked up after the listeners are attached, which works because
        // clicks can only arrive after onCreate returns.
        phoneEdit = (EditText) findViewById(R.id.phone_number);
        codeEdit = (EditText) findViewById(R.id.verificationcode);
        findViewById(R.id.get_verificationcode).setOnClickListener(getCodeListener);
        super.onCreate(savedInstanceState);
    }
}
