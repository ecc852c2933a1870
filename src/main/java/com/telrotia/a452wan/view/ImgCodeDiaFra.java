/*
 * Shows an image captcha dialog. It requests a captcha as JSON, decodes its base64 image into the
 * ImageView and lets the user type the code. Confirm posts the typed code with the captcha's
 * imgKey for checking. When that request's callback runs, the dialog dismisses itself and passes
 * the Captcha, now carrying the code, to the registered ImgCodeCallBack. Refresh replaces the
 * current captcha with a new one.
 */
package com.telrotia.a452wan.view;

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
     * Must be set through setImgCodeCallBack before a check returns, because the post callback
     * calls it without a null check.
     */
    private ImgCodeCallBack imgCodeCallBack;

    /**
     * Null until the first captcha response arrives, and each refresh replaces it, so the imgKey
     * sent with a check is that of the most recently loaded image.
     */
    private Captcha captcha;

    public void setImgCodeCallBack(ImgCodeCallBack imgCodeCallBack) {
        this.imgCodeCallBack = imgCodeCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dia_code_img, container, false);
        findViewById(view);
        return view;
    }

    private void findViewById(View view) {
        _etCode = view.findViewById(R.id.et_code);
        _ivCode = view.findViewById(R.id.iv_code);
        view.findViewById(R.id.guanbi).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.refresh).setOnClickListener(v -> {
            getIvCode();
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            checkCode();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getIvCode();

        // Focus goes to the input at once, while the image loads asynchronously, so the field can
        // be ready before the picture appears.
        _etCode.requestFocus();
    }

    private void checkCode() {
        // A null captcha means no image has loaded yet, so there is no imgKey to send and the user
        // is asked to fetch one again.
        if (captcha == null) {
            ToastUtils.showShort("请重新获取图形验证码");
        } else {
            if (_etCode.getText().toString().isEmpty()) {
                ToastUtils.showShort("请输入图形验证码");
            } else {
                PostUtil
                        .Builder(getContext())
                        .url("/mobile/?ct=captcha&ac=checkCode")
                        .add("format", "0")
                        .add("type", "androidMini")
                        .add("code", _etCode.getText().toString().trim())
                        .add("imgKey", captcha.getImgkey())
                        .setShowloading(false).post(result -> {
                    dismiss();
                    // The typed code is trimmed before it is stored on the captcha, which matches
                    // the value that was sent.
                    captcha.setCode(_etCode.getText().toString().trim());
                    imgCodeCallBack.sendSuccess(captcha);
                });
            }
        }
    }

    private void getIvCode() {
        PostUtil
                .Builder(getContext())
                .url("/mobile/?ct=captcha")
                .add("format", "0")
                .add("type", "androidMini")
                .setShowloading(false).post(result -> {
            captcha = new Gson().fromJson(result, Captcha.class);
            // Only the exact "data:image/jpg;base64," prefix is removed. For example
            // "data:image/jpg;base64,XYZ" becomes "XYZ", while any other prefix stays in the
            // string.
            _ivCode.setImageBitmap(base64ToBitmap(captcha.getBase64img().trim().replace("data:image/jpg;base64,", "")));
        });
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. BitmapFactory returns null
     * when the bytes are not a decodable image, and that null leaves the ImageView empty.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public interface ImgCodeCallBack {
        void sendSuccess(Captcha captcha);
    }
}
