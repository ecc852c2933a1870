/*
 * Shows a payment-choice dialog that displays an amount and reports which of its three buttons was
 * tapped. onCreate inflates the layout, binds the views and writes the amount. Each click is
 * passed to the listener, together with this dialog, as CLOSE, WEXIN or ALIPAY. The dialog does
 * not dismiss itself, so the listener must do that.
 */
package com.telrotia.a452wan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrotia.a452wan.R;

public class PayDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.close)
    ImageButton mClose;
    @BindView(R.id.wechat_pay)
    LinearLayout mWechatPay;
    @BindView(R.id.alipay_pay)
    LinearLayout mAlipayPay;
    @BindView(R.id.money)
    TextView mMoney;
    /**
     * Shown as "¥" plus Float's string form, so 12.5f shows as ¥12.5 and 12f as ¥12.0.
     */
    private float money;
    private OnCloseListener mListener;
    public static final int WEXIN = 1, ALIPAY = 2, CLOSE = 0;
    private Context context;

    public PayDialog(@NonNull Context context, float money, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.money = money;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        // Only a button handled by the listener can end the dialog, because taps outside it are
        // ignored.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mMoney.setText("¥" + money);
    }

    /**
     * This may be called before the dialog is shown. Until onCreate binds the views, mMoney is
     * null, so only the stored amount changes and onCreate displays it later.
     */
    public void initView(float money){
        this.money = money;
        if(mMoney != null){
            mMoney.setText("¥" + money);
        }
    }

    @OnClick({R.id.close, R.id.wechat_pay, R.id.alipay_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                mListener.onClick(this, CLOSE);
                break;
            case R.id.wechat_pay:
                mListener.onClick(this, WEXIN);
                break;
            case R.id.alipay_pay:
                mListener.onClick(this, ALIPAY);
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int confirm);
    }
}
