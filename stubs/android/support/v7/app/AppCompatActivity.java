// Stand-in for appcompat-v7's AppCompatActivity (the support library is not on Maven Central): the platform
// Activity, whose own action bar takes the Toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
