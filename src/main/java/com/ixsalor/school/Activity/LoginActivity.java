/*
 * Lets a user sign in. The login button's listener checks the two fields and calls login, which
 * hashes the password, encrypts a JSON request with the resource key and sends it; LoginCallback
 * handles the reply. md5Hash yields 16 lowercase hex characters, and swapCase then turns those
 * letters to upper case.
 */
package com.ixsalor.school.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.ApiRequest;
import com.ixsalor.xsc.util.DesUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends AppCompatActivity {

    private ApiRequest requester;
    Button loginButton;
    private Toolbar toolbar;
    private TextView toolbarTitleView;
    EditText usernameField, passwordField;

    private void initViews() {
        loginButton = (Button) findViewById(R.id.btn_load);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarTitleView.setText(getString(R.string.title));

        usernameField = (EditText) findViewById(R.id.edit_user_name);
        passwordField = (EditText) findViewById(R.id.edit_password);

        // The listener disables the button while a request runs, and LoginCallback turns it back
        // on.
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    final void login(String username, String password) {
        // The username is inserted as typed, while the password is sent only in its hashed,
        // case-swapped form, e.g. hex ab12 becomes AB12.
        String s = "{\"username\":\"" + username + "\",\"password\":\"" + swapCase(md5Hash(password)) + "\"}";
        String des = DesUtil.encrypt(getString(R.string.des_key), s);
        String url = "http://app.example/api/app/login.ashx?sign=" + des;
        requester.get(url, new LoginCallback(this, this));
    }

    /**
     * Inverts the case of each letter and copies other characters unchanged, so "aB3" becomes
     * "Ab3". Null input gives an empty string.
     */
    public static String swapCase(String value) {
        StringBuffer result = new StringBuffer();
        if (value != null) {
            char[] charArray = value.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                if (Character.isUpperCase(charArray[i])) {
                    result.append(Character.toLowerCase(charArray[i]));
                } else if (Character.isLowerCase(charArray[i])) {
                    result.append(Character.toUpperCase(charArray[i]));
                } else {
                    result.append(charArray[i]);
                }
            }
        }

        return result.toString();
    }

    public String md5Hash(String content) {
        // 16-character md5: the middle of the 32-character hex digest
        MessageDigest md5 = null;
        String str = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(content.getBytes("UTF-8"));
            byte[] temp = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < temp.length; i++) {
                // Bytes below 0x10 print as a single hex digit, so a leading zero keeps every byte
                // at two characters, e.g. 0x0a becomes "0a", and keeps the digest at 32
                // characters.
                if (Integer.toHexString(0xFF & temp[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & temp[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & temp[i]));
                }
            }
            str = sb.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        // If MD5 or UTF-8 is unavailable, the exceptions are swallowed and an empty string is
        // returned.
        return str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        requester = new ApiRequest(this);
        initViews();
    }
}
