/*
 * Fragment whose only behaviour is giving BaseFragment the fra_dhptb layout; initView does
 * nothing.
 */
package com.telrotia.a452wan.fragment;

import com.telrotia.a452wan.R;

public class DHPTBFra extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fra_dhptb;
    }

    @Override
    protected void initView() {

    }

}
