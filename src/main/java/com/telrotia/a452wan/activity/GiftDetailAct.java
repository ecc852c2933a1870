/*
 * Shows one shop item, fetched by the id extra, and lets the user redeem it for points. start()
 * puts the id into the Intent. onCreate binds the views, requests the item and prepares the
 * banner. The response callback stores the parsed item in shopDetail and fills the views. The
 * click handler reads shopDetail for the rules dialog and for redemption, so both do nothing until
 * a response has been parsed. Rich text bound to this activity in the callback is released in
 * onDestroy.
 */
package com.telrotia.a452wan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.AddAddressActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.entry.ShopDetail;
import com.telrotia.a452wan.fragment.RuleDialogF2;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.stx.xhb.xbanner.XBanner;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class GiftDetailAct extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.limit)
    FreeText limit;
    @BindView(R.id.info)
    TextView info;
    private ShopDetail shopDetail;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.old_score)
    TextView old_score;

    /**
     * getData and exchangeGoods both read this same "id" extra, so the detail request and the
     * redemption request refer to the item that opened the screen.
     */
    public static void start(Context mContext, String id) {
        mContext.startActivity(new Intent(mContext, GiftDetailAct.class)
                .putExtra("id", id)
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_giftde);
        ButterKnife.bind(this);
        getData();
        RichText.initCacheDir(this);
        title.setText("商品详情");
        // On API 21 and later, the two rich-text views are drawn with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            description.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            detail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The banner stays hidden until the response sets the item type. Its loader casts each
        // model to ShopDetail.ImgBean, so setBannerData must be given that list.
        banner.setVisibility(View.GONE);
        banner.loadImage((banner, model, view, position) -> APPUtils.loadCornerImage(mContext, ((ShopDetail.ImgBean) model).getUrl(), 8, (ImageView) view));
    }

    private void getData() {
        PostUtil.Builder(mContext)
                .url("/?ct=azshop&ac=getGoodsInfo")
                .add("id", getIntent().getStringExtra("id"))
                .post(s -> {
                    shopDetail = new Gson().fromJson(s, ShopDetail.class);
                    // The detail is parsed and stored before this check, so shopDetail is set even
                    // when the activity is gone; only the view updates are skipped.
                    if (isDestroyed()) return;
                    RichText.fromHtml(shopDetail.getGoods_info().trim()).bind(this).autoFix(true).into(description);
                    APPUtils.loadCornerImage(mContext, shopDetail.getGoods_icon(), 8, iamge);
                    score.setText(shopDetail.getDiscount_integral_amount() + " 积分");
                    limit.setText("限购" + shopDetail.getLimited() + "次");
                    stock.setText("库存数量: " + shopDetail.getInventory());
                    banner.setBannerData(shopDetail.getImg());
                    // The original price shows only when it differs from the discounted one. For
                    // example, discount "80" and original "100" show a struck-through "100 积分"
                    // next to "80 积分"; equal strings hide it.
                    old_score.setVisibility(shopDetail.getDiscount_integral_amount().equals(shopDetail.getIntegral_amount()) ? View.GONE : View.VISIBLE);
                    old_score.setText(shopDetail.getIntegral_amount() + " 积分");
                    // Strike-through is added to the paint's flags, so anti-aliasing stays.
                    old_score.getPaint().setFlags(old_score.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    name.setText(shopDetail.getGoods_name());
                    // Type "2" renders requirement_a and keeps the banner hidden. Every other type
                    // shows the info link, renders requirement and shows the banner.
                    if (shopDetail.getType().equals("2")) {
                        RichText.fromHtml(shopDetail.getRequirement_a().trim()).autoFix(true).bind(this).into(detail);
                        banner.setVisibility(View.GONE);
                    } else {
                        info.setVisibility(View.VISIBLE);
                        RichText.fromHtml(shopDetail.getRequirement().trim()).autoFix(true).bind(this).into(detail);
                        banner.setVisibility(View.VISIBLE);
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.dh, R.id.info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.info:
                if (shopDetail != null) {
                    // The dialog gets requirement, which is the same text rendered into detail for
                    // items whose type is not "2".
                    RuleDialogF2.newInstance(shopDetail.getRequirement()).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.dh:
                // Likewise, nothing to redeem before the detail has arrived.
                if (shopDetail != null) {
                    exchangeGoods();
                }
                break;
        }
    }

    /**
     * The endpoint comes from the item type: "2" buys virtual goods, "1" real goods, and "4" or
     * "5" a ticket. Each request sends the same id extra as getData.
     */
    private void exchangeGoods() {
        String type = shopDetail.getType();
        String url = "";
        if ("2".equals(type)) {
            //虚拟商品
            url = "/?ct=azshop&ac=buyVirtualGoods";
        }
        if ("1".equals(type)) {
            //实物
            url = "/?ct=azshop&ac=buyRealGoods";
        }
        if ("4".equals(type) || "5".equals(type)) {
            url = "/?ct=azshop&ac=buyTicket";
        }
        PostUtil.Builder(mContext)
                .url(url)
                .add("id", getIntent().getStringExtra("id"))
                .setFailedCallBack((code, msg, data) -> {
                    ToastUtils.showShort(msg);
                    // Only this exact server message opens the address screen; any other failure
                    // just shows the toast.
                    if ("请先去个人中心添加收货地址".equals(msg)) {
                        startActivity(new Intent(mContext, AddAddressActivity.class));
                    }
                })
                .post(s -> {
                    APPUtils.seccessDialog(mContext, "领取成功");
                    // The EVENT_TASK_COMPLETE broadcast lets EventBus subscribers react to a
                    // finished redemption.
                    EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_TASK_COMPLETE));
                });
    }

    @Override
    protected void onDestroy() {
        // Clears the RichText renders that getData bound to this activity, before the base
        // teardown runs.
        RichText.clear(this);
        super.onDestroy();
    }
}
