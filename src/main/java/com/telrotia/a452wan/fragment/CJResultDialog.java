/*
 * Shows a non-cancellable result dialog for a CJGood: show puts the good into the arguments,
 * onCreate reads it back, and onCreateView fills the image and name and then asks the server for
 * addresses. When the answer is an empty list and the good's type is "3", the confirm button is
 * relabelled 填写地址, and a click on it then opens MyBagAct before dismissing.
 */
package com.telrotia.a452wan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MyBagAct;
import com.telrotia.a452wan.entry.Address;
import com.telrotia.a452wan.entry.CJGood;
import com.telrotia.a452wan.utils.PostUtil;

import java.util.List;

public class CJResultDialog extends DialogFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    ImageView content;
    Unbinder unbinder;
    @BindView(R.id.confirm)
    TextView confirm;
    private CJGood cjGood;

    public static void show(int type, FragmentManager fragmentManager, CJGood cjGood) {
        CJResultDialog dialog = new CJResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The good travels as a Serializable argument, so it comes back with the fragment's
        // arguments if the dialog is recreated.
        bundle.putSerializable("data", cjGood);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, back and outside taps do not close it; the cancle and confirm
        // buttons each call dismiss.
        setCancelable(false);
        cjGood = (CJGood) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dia_fre_cj, null);
        unbinder = ButterKnife.bind(this, view);
        Glide.with(this).load(cjGood.getImg()).into(content);
        name.setText(cjGood.getGoods_name());
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets name, content and confirm to null, which the null check in the getData
        // callback relies on.
        unbinder.unbind();
    }

    private void getData() {
        PostUtil.Builder(getContext())
                .url("/?ct=azaddress&ac=index")
                .post(data -> {
                    // the dialog may be closed before the answer: onDestroy has unbound the views
                    if (confirm == null) return;
                    List<Address> list = new Gson().fromJson(data, new TypeToken<List<Address>>() {
                    }.getType());
                    // Checks the size first, so getType is read only when the list is empty: an
                    // empty list with type "3" relabels the button, while one saved address or
                    // type "1" leaves the label as it was.
                    if (list.size() <= 0&&cjGood.getType().equals("3"))
                        confirm.setText("填写地址");
                });
    }

    @OnClick({R.id.cancle, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.confirm:
                // Compares the current label, so the address screen opens only after getData has
                // relabelled the button; either way the dialog then closes.
                if (confirm.getText().equals("填写地址"))
                    startActivity(new Intent(getContext(), MyBagAct.class));
                dismiss();
                break;
        }
    }
}
