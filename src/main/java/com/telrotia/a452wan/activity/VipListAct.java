/*
 * Shows the act_vip_list layout and nothing more; it binds no views and loads no data.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telrotia.a452wan.R;

public class VipListAct extends BaseActivity {
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vip_list);
        
    }
}
