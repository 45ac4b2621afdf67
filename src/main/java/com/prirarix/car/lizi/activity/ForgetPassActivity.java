/*
 * Collects a phone number, a new password entered twice and a verification code for a password
 * reset, handing submit and code-request clicks to listener objects built with this activity. Both
 * checks return true on failure after showing a toast, so a caller goes on only when each returns
 * false.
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

public class ForgetPassActivity extends BaseActivity {
    EditText phoneEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    EditText codeEdit;
    
    private View.OnClickListener submitListener = new ForgetPassSubmitListener(this);
    private View.OnClickListener getCodeListener = new SendCodeClickListener(this);

    final String readText(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns true and shows a toast when the two texts differ. The comparison is exact and
     * case-sensitive: "abc" against "abd" returns true, and equal texts return false.
     */
    boolean checkPasswordMatch(EditText editText1, EditText editText2) {
        if (!readText(editText1).equals(readText(editText2))) {
        	Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same contract as checkPasswordMatch: true means the text was empty and a toast was shown.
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
        setContentView(R.layout.activity_forgetpass);
        findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.submit).setOnClickListener(submitListener);
        phoneEdit = (EditText) findViewById(R.id.phone_number);
        passwordEdit = (EditText) findViewById(R.id.password);
        passwordAgainEdit = (EditText) findViewById(R.id.password_again);
        codeEdit = (EditText) findViewById(R.id.verificationcode);
        findViewById(R.id.get_verificationcode).setOnClickListener(getCodeListener);
        super.onCreate(savedInstanceState);
    }
}
