/*
 * Hosts one of several screens in a single activity, where a type number in the launching Intent
 * picks the fragment for the container and the text for the title bar. The start overloads build
 * that Intent, adding a ConsultSource and title for the customer-service case or a game_id for
 * lists tied to one game. onCreate must bind views before the switch, since the branches touch
 * title, bar or right_view. onActivityResult hands successful results for request 112 to an
 * ImgCallBack that a caller registers beforehand with setCallBack.
 */
package com.telrotia.a452wan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.fragment.ScoreRecordFragment;
import com.telrotia.a452wan.fragment.ShopFragmentNew;
import com.telrotia.a452wan.fragment.TabNoticeFragment;
import com.telrotia.a452wan.fragment.UserFragment;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class FragmentActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_view)
    LinearLayout right_view;

    @BindView(R.id.bar)
    RelativeLayout bar;

    private ConsultSource consultSource;

    /**
     * Type codes for the branches declared here; the other cases take their codes from
     * ListFragment constants, so a caller may pass either set.
     */
    public static final int TYPE_SCORE_RECORD = 101;
    public static final int TYPE_USER = 102;
    public static final int TYPE_SCORE_SHOP = 103;
    public static final int TYPE_KF = 104;

    /**
     * Used for TYPE_KF, the only branch that reads the title and consultSource extras.
     */
    public static void start(Context context, int type, ConsultSource consultSource, String title) {
        context.startActivity(new Intent(context, FragmentActivity.class).putExtra("type", type)
                .putExtra("title", title).putExtra("consultSource", consultSource));
    }

    public static void start(Context context, int type) {
       context.startActivity(new Intent(context, FragmentActivity.class)
               .putExtra("type", type));
}




    /**
     * game_id is read only by the gift, news, activity and notice branches; the others ignore it.
     */
    public static void start(Context context, int type, String gameId) {
        context.startActivity(new Intent(context, FragmentActivity.class)
                .putExtra("game_id", gameId)
                .putExtra("type", type));
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches none of the four codes declared here; if it
        // matches no case at all, an empty transaction is committed and the container stays empty.
        int type = getIntent().getIntExtra("type", 0);
        // None of the start overloads put msgNum, so it is null unless the Intent carries it from
        // elsewhere; only the user branch passes it on.
        String msgNum = getIntent().getStringExtra("msgNum");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case TYPE_SCORE_RECORD:
                title.setText("积分记录");
                fragmentTransaction.add(R.id.container, new ScoreRecordFragment());
                break;
            case TYPE_SCORE_SHOP:
                // The fragment is told not to show its own title bar, while this activity's bar
                // gets the shop title below.
                ShopFragmentNew sfn=new ShopFragmentNew();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowTitleBar", false);
                sfn.setArguments(bundle);
                fragmentTransaction.add(R.id.container, sfn);

                title.setText("积分商城");

                break;
            case TYPE_KF:
                title.setText(getIntent().getStringExtra("title"));
                consultSource = (ConsultSource) getIntent().getSerializableExtra("consultSource");
                // right_view is handed to the service fragment, looked up again by ID rather than
                // through the bound field.
                fragmentTransaction.add(R.id.container, Unicorn.newServiceFragment("452wan客服", consultSource, findViewById(R.id.right_view)));
                break;

            case TYPE_USER:
                // The user screen hides this activity's bar, and ImmersionBar switches to dark
                // status-bar text and navigation icons for it.
                bar.setVisibility(View.GONE);
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isShowLogout", false);
                bundle1.putString("msgNum", msgNum);
                UserFragment fragment = new UserFragment();
                fragment.setArguments(bundle1);
                fragmentTransaction.add(R.id.container, fragment);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(true)
                        .init();
                break;

            case ListFragment.TYPE_GIFT:
                title.setText("礼包");
                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type, getIntent().getStringExtra("game_id")));
                break;
            case ListFragment.TYPE_NEW_LIST:
                title.setText("资讯");
                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type, getIntent().getStringExtra("game_id")));
                break;
            case ListFragment.TYPE_ACTIVITY:
                title.setText("活动");
                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type, getIntent().getStringExtra("game_id")));
                break;
            case ListFragment.TYPE_CONCER:
                title.setText("我的关注");
                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type));
                break;
            case ListFragment.TYPE_VIP_LIST:
                title.setText("VIP奖励领取");
                // Adds a text label to right_view; a tap anywhere in right_view opens a web page
                // whose URL carries the uid and token saved in SPUtils.
                TextView textView = new TextView(mContext);
                textView.setText("VIP特权");
                right_view.addView(textView);
                right_view.setOnClickListener(v -> {
                    WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/svip/index.html?uid=" + SPUtils.getInstance().getString("uid") + "&token=" + SPUtils.getInstance().getString("token"), true, "SVIP特权");
                });


                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type));
                break;
            case ListFragment.TYPE_NOTICE:
                title.setText("公告");
                fragmentTransaction.add(R.id.container, TabNoticeFragment.newInstance(getIntent().getStringExtra("game_id")));
                break;
            case ListFragment.TYPE_PAY_RECORD:
                title.setText("消费记录");
                fragmentTransaction.add(R.id.container, ListFragment.newInstance(type));

        }
        // One commit covers every branch, so each case only adds its fragment.
        fragmentTransaction.commit();

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 112 is passed on, and only when a callback has been set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }
        }
    }

    /**
     * Only one receiver is kept, and a later setCallBack replaces the earlier one; null is allowed
     * because onActivityResult checks for it.
     */
    private ImgCallBack callBack;

    public void setCallBack(ImgCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * success receives the result Intent as given, which may be null if the finished activity set
     * none.
     */
    public interface ImgCallBack {
        void success(Intent data);
    }
}
