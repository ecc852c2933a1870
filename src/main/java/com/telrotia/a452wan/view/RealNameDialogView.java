/*
 * An inline panel that collects a real name and an ID number and posts them to the bindId
 * endpoint. Each constructor inflates the layout into this view and wires two buttons. The ljrz
 * button checks the fields and sends the request, and the next button hides the panel and notifies
 * the optional CancelClickCallBack. When the request callback runs, the panel shows a toast,
 * stores fcm = 1 in SPUtils and hides itself without calling that callback.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.utils.PostUtil;

/**
 * 实名认证弹出层
 */
public class RealNameDialogView extends LinearLayout {

  private EditText name;
  private EditText num;
  /**
   * When this is null, the next button only hides the view.
   */
  private CancelClickCallBack cancelClickCallBack;

  public void setCancelClickCallBack(CancelClickCallBack cancelClickCallBack) {
    this.cancelClickCallBack = cancelClickCallBack;
  }

  public void setVisible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
  }

  public RealNameDialogView(Context context) {
    super(context);
    initView();
  }

  public RealNameDialogView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RealNameDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Passing this as the parent attaches the inflated layout here, so the findViewById calls
    // below can find its children.
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_real_dia, this);
    name = findViewById(R.id.name);
    num = findViewById(R.id.num);
    findViewById(R.id.ljrz).setOnClickListener(v -> {
      bindId();
    });
    findViewById(R.id.next).setOnClickListener(v -> {
      setVisibility(GONE);
      if (cancelClickCallBack != null) {
        cancelClickCallBack.onCancelClicked();
      }
    });
  }

  /**
   * With next hidden, the view closes only after a successful binding or through setVisible(false).
   */
  public void setNextVisible(boolean visible) {
    findViewById(R.id.next).setVisibility(visible ? VISIBLE : GONE);
  }

  private void bindId() {
    // Each empty field stops the request with a toast asking for it. Input made only of spaces is
    // not empty and is sent as typed.
    if (name.getText().toString().isEmpty()) {
      ToastUtils.showShort("请输入姓名");
      return;
    }
    if (num.getText().toString().isEmpty()) {
      ToastUtils.showShort("请输入身份证");
      return;
    }
    PostUtil.Builder(getContext())
        .url("/?ct=azmember&ac=bindId")
        .add("realname", name.getText().toString())
        .add("idNumber", num.getText().toString())
        .post(response -> {
          ToastUtils.showShort("认证成功");
          SPUtils.getInstance().put("fcm", 1);
          // The visibility becomes GONE, so the parent no longer reserves space for the panel.
          setVisible(false);
        });
  }

  public interface CancelClickCallBack {
    public void onCancelClicked();
  }
}
