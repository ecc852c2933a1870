/*
 * Dialog that collects a name and an ID number and submits them to the bindId endpoint. On success
 * it stores "fcm" as 1 in SPUtils, posts Constants.EVENT_TASK_COMPLETE on EventBus and closes. The
 * next button closes it only when the "isForce" argument is false. Views are bound in onCreateView
 * and released in onDestroyView through one Unbinder.
 */
package com.telrotia.a452wan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthDF extends DialogFragment {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.num)
    EditText num;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_dia, container, false);
        // Kept so onDestroyView can release these same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the field references into the destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnClick({R.id.next, R.id.ljrz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Arguments must have been set before this runs; with isForce true this button
                // leaves the dialog open.
                if (!getArguments().getBoolean("isForce"))
                    dismiss();
                break;
            case R.id.ljrz:
                bindId();
                break;
        }
    }

    private void bindId(){
        // Only empty text is rejected; whitespace-only input passes and the content is not checked
        // further.
        if (name.getText().toString().isEmpty()){
            APPUtils.infoDialog(getActivity(),"请输入姓名");
            return;
        }
        if (num.getText().toString().isEmpty()){
            APPUtils.infoDialog(getActivity(),"请输入身份证");
            return;
        }
        PostUtil.Builder(getActivity())
                .url("https://www.api-host.example/?ct=azmember&ac=bindId")
                .add("realname", name.getText().toString())
                .add("idNumber", num.getText().toString())
                .post(object -> {
                    APPUtils.seccessDialog(getActivity(),"认证成功");
                    SPUtils.getInstance().put("fcm", 1);
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                    dismiss();
                });

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host's state is saved instead of throwing IllegalStateException,
        // at the cost of the dialog not being restored with that state.
        ft.commitAllowingStateLoss();
    }
}
