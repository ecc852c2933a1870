/*
 * Runs shared steps for its subclasses at fixed lifecycle points: onCreate optionally registers
 * with EventBus and starts page tracking, onCreateView inflates and binds the layout from
 * getLayoutId, onViewCreated adjusts optional header views before calling initView, and onDestroy
 * reverses the binding, registration and tracking. checkLogin runs a callback when logged in and
 * otherwise shows a login dialog.
 */
package com.telrotia.a452wan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.CallBack;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * description: fragment基类
 */
public abstract class BaseFragment extends Fragment {


    protected Context mContext;
    private View view;
    public Unbinder unbinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a second onCreateView on the same instance
        // reuses it instead of inflating again; ButterKnife still binds on every call, replacing
        // unbinder.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // status_view is optional in a layout; when present, its height is set to the status bar
        // height.
        if (view.findViewById(R.id.status_view) != null)
            view.findViewById(R.id.status_view).getLayoutParams().height = BarUtils.getStatusBarHeight();
        // The bell image changes only when the view exists and MainActivity.isRedDot is set;
        // UserFragment gets a different drawable from every other subclass.
        if (view.findViewById(R.id.message_lingdang) != null && MainActivity.isRedDot) {
            ImageView message_lingdang = view.findViewById(R.id.message_lingdang);
            if (this instanceof UserFragment) {
                message_lingdang.setImageResource(R.drawable.dinga4f);

            } else {
                message_lingdang.setImageResource(R.mipmap.dinga4);
            }
        }
        // Runs last, after binding in onCreateView and the header changes, so subclasses see bound
        // and sized views.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The isRegistered checks here and in onCreate keep register and unregister paired, since
        // EventBus throws when a subscriber is registered twice.
        if (isUseEventBus() && EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().unregister(BaseFragment.this);
        }
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().register(BaseFragment.this);
        }
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }


    /**
     * 是否使用ebus
     */
    protected boolean isUseEventBus() {
        return false;
    }

    public void showLoginDialog(int eventType) {
        RecommendFragment.eventType = eventType;
        LoginDialogFragment.newInstance(RecommendFragment.eventType).show(getFragmentManager(), "LoginDialogFragment");
    }

    /**
     * 如果未登录，显示登录框
     */
    protected void checkLogin(CallBack callBack, int eventType) {
        if (APPUtils.isLogin()) {
            callBack.success();
        } else {
            showLoginDialog(eventType);
        }
    }

}
