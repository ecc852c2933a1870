/*
 * Shows a dialog that fetches an image captcha from the server, displays it and posts the user's
 * typed answer back for checking. onCreateView inflates the layout and wires the close, refresh
 * and confirm buttons, then onViewCreated triggers the first fetch. Each fetch replaces the shared
 * captcha field, so confirm always sends the key of the most recently received image. When the
 * check post returns, the dialog closes and passes the captcha, now holding the typed code, to the
 * registered callback, which must be set before confirm is pressed.
 */
package com.telrotia.a452wan.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.Captcha;
import com.telrotia.a452wan.utils.PostUtil;

public class ImgCodeDiaFra extends DialogFragment {


    private EditText _etCode;
    private ImageView _ivCode;

    /**
     * Receives the captcha once the check request returns; checkCode dereferences it, so
     * setImgCodeCallBack has to be called before the user can confirm.
     */
    private ImgCodeCallBack imgCodeCallBack;

    public void setImgCodeCallBack(ImgCodeCallBack imgCodeCallBack) {
        this.imgCodeCallBack = imgCodeCallBack;
    }

    public interface ImgCodeCallBack {

        void  sendSuccess(Captcha captcha);

    }


    /**
     * Null until the first getIvCode response arrives, then overwritten by every refresh so its
     * imgKey always belongs to the image currently on screen.
     */
    private Captcha captcha;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the view that onCreateView returns.
        View contentView = LayoutInflater.
                from(getActivity()).
                inflate(R.layout.dia_code_img, container,
                        false);
        findViewById(contentView);
        return contentView;
    }

    private void findViewById(View contentView) {

        _etCode = contentView.findViewById(R.id.et_code);
        _ivCode = contentView.findViewById(R.id.iv_code);

        // Closing this way never reaches the callback, so the caller gets nothing.
        contentView.findViewById(R.id.guanbi).setOnClickListener((v) -> dismiss());

        contentView.findViewById(R.id.refresh).setOnClickListener((v) -> getIvCode());

        contentView.findViewById(R.id.confirm).setOnClickListener((v) -> checkCode());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts here rather than in onCreateView so that _ivCode is already bound when
        // the response sets the bitmap.
        getIvCode();
        _etCode.requestFocus();
    }

    private void checkCode() {

        // Guards against confirming before any image has loaded, since the request below needs the
        // captcha's imgKey.
        if (captcha == null) {

            ToastUtils.showShort("请重新获取图形验证码");
            return;

        }

        if (_etCode.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入图形验证码");
            return;
        }

        // The server matches the typed code against the image through imgKey; the code is trimmed
        // here and again in the response handler, so both uses agree.
        PostUtil.Builder(getContext())
                .url("/mobile/?ct=captcha&ac=checkCode")
                .add("format", "0")
                .add("type", "android")
                .add("code", _etCode.getText().toString().trim())
                .add("imgKey", captcha.getImgkey())
                .setShowloading(false)
                .post((s) -> {

                    dismiss();
                    // Storing the typed code on the captcha lets the caller receive the key and
                    // the answer together in one object.
                    captcha.setCode(_etCode.getText().toString().trim());
                    imgCodeCallBack.sendSuccess(captcha);

                });


    }


    private void getIvCode() {
        PostUtil.Builder(getContext())
                .url("/mobile/?ct=captcha")
                .add("format", "0")
                .add("type", "android")
                .setShowloading(false)
                .post((s) -> {
                    // Replaces the previous captcha, so an answer typed for an older image is
                    // checked against the new key.
                    captcha = new Gson().fromJson(s, Captcha.class);
                    // Only the exact prefix "data:image/jpg;base64," is removed before decoding;
                    // any other prefix stays in the string passed to base64ToBitmap.
                    _ivCode.setImageBitmap(base64ToBitmap(captcha.getBase64img().trim().replace("data:image/jpg;base64,", "")));
                });
    }


    /**
     * Base64.decode throws IllegalArgumentException on bad input, and
     * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
     */
    private Bitmap base64ToBitmap(String base64Data) {

        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }


}
