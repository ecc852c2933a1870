/*
 * Fragment that only shows the gra_tx layout through BaseFragment and does no setup in initView.
 */
package com.telrotia.a452wan.fragment;

import com.telrotia.a452wan.R;

public class TXFra extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.gra_tx;
    }

    @Override
    protected void initView() {

    }
}
