/*
 * A BaseFragment that inflates R.layout.layout_list and calls getData from initView once its view
 * is created.
 */
package com.telrotia.a452wan.fragment;

import com.telrotia.a452wan.R;

public class ActivitiesFragment extends BaseFragment {


    @Override
    protected void initView() {

        getData();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    private void getData() {
    }


}
