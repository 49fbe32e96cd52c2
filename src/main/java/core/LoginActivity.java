/*
 * An activity whose whole content is a single TextView built in code with a fixed label, with no
 * layout file and no input handling.
 */
package core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The login screen. Its page is not in this tree: it only says which screen it is; back closes it.
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("登录");
        setContentView(text);
    }
}
