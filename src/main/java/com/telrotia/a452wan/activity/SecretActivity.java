/*
 * A button tap saves the pressed button's label under "BASE_URL" in SPUtils and then starts the
 * app's own launch intent. The saved value is whatever text the button shows.
 */
package com.telrotia.a452wan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;

public class SecretActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
    }

    public void click(View view){
        // The cast throws if click is attached to a view that is not a Button.
        Button button = (Button) view;
        SPUtils.getInstance().put("BASE_URL",button.getText().toString());
        // The launch intent comes from the package manager and is null if the package has no
        // launcher activity.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.telrotia.a452wan");
        startActivity(launchIntent);
    }

}
