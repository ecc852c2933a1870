// Stand-in for Qiyu's com.qiyukf.unicorn.api.OnMessageItemClickListener.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
