/*
 * Fragment that only supplies the view_jingjia layout and sets up nothing.
 */
package com.telrotia.a452wan.fragment;

import com.telrotia.a452wan.R;

public class JingjiaFra extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.view_jingjia;
    }

    @Override
    protected void initView() {

    }


}
