/*
 * Shows a dialog that lists CDK entries, lets the user pick one, and claims the picked entry with
 * a POST request. On success it copies the returned code to the clipboard, asks the owning list
 * fragment to reload, and closes itself. showDia must run before the view is built, because
 * onCreateView reads the list, title and id that showDia stores. The tapped row is held in
 * selectedCdk until the confirm button reads it. A failed claim shows the server's message as a
 * toast.
 */
package com.telrotia.a452wan.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.adapter.CDKAdapter;
import com.telrotia.a452wan.entry.CDK;
import com.telrotia.a452wan.entry.CDKEntry;
import com.telrotia.a452wan.fragment.ListFragment;
import com.telrotia.a452wan.utils.PostUtil;

import java.util.List;

public class CDKListDialog extends DialogFragment {
    private TextView cdkTitle;
    private ListView cdkListView;
    private Button chooseCdk,chooseCancel;
    private CDKAdapter cdkAdapter;
    /**
     * Stays null until a row is tapped. Cancel resets it, and confirm refuses to send a request
     * while it is null.
     */
    private CDKEntry selectedCdk;
    /**
     * Owning fragment. It supplies the FragmentManager used to show the dialog, the activity whose
     * clipboard is used, and the initData reload after a successful claim.
     */
    private ListFragment listFragment;
    /**
     * The same list is given to the adapter, so a clicked position indexes both the shown rows and
     * this list.
     */
    private List<CDKEntry> list;
    /**
     * Sent as the "id" parameter of the claim request, next to the chosen entry's id.
     */
    private String id;
    private String msgTitle;
    public CDKListDialog() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default dialog background so only the inflated layout's own drawing
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cdk_dialog_layout, container, false);
        cdkTitle = view.findViewById(R.id.cdk_title);
        cdkListView = view.findViewById(R.id.cdk_list_view);
        chooseCdk = view.findViewById(R.id.choose_cdk);
        chooseCancel = view.findViewById(R.id.choose_cancel);
        // msgTitle and list are null here unless showDia stored them first.
        cdkTitle.setText(msgTitle);
        cdkAdapter = new CDKAdapter(list, getActivity());
        cdkAdapter.setData(list);
        cdkListView.setAdapter(cdkAdapter);
        cdkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("----",list.get(position).getName());
                // Only the latest tap counts; tapping another row replaces the earlier choice.
                selectedCdk = list.get(position);
            }
        });
        chooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                selectedCdk = null;
            }
        });
        chooseCdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no row chosen only shows a prompt and sends no request.
                if (selectedCdk == null) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    Toast.makeText(getActivity().getApplicationContext(),"请先选择要兑换的CDK",Toast.LENGTH_SHORT).show();
                }else {
                    Log.e("----",selectedCdk.getName());
                    //领取CDK卡
                    get(selectedCdk);
                }
            }
        });
        return view;

    }

    /**
     * Stores the data that onCreateView needs, then adds this fragment under the tag name to the
     * list fragment's manager. commitAllowingStateLoss lets the commit go through even after the
     * host has saved its state.
     */
    public void showDia(ListFragment listFragment, String name, List<CDKEntry> list,String title,String id) {
        this.list = list;
        this.msgTitle = title;
        this.id = id;
        this.listFragment = listFragment;
        //弹出
        //1、获取FragmentManager
        FragmentManager manager = listFragment.getFragmentManager();
        //2、开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        //3、添加进来
        transaction.add(this,name);
        //4、提交一下
        transaction.commitAllowingStateLoss();
    }
    //领取CDK卡
    private void get(CDKEntry cdkEntry) {
        // Posts the dialog's id and the entry's id as strings. The success callback parses the
        // response JSON as a CDK, copies its code, reloads the list and dismisses. The copy uses
        // listFragment's activity rather than the dialog's.
        PostUtil postUtil = PostUtil.Builder(getContext());
        postUtil.url("/?ct=azmember&ac=receiveCDKCards")
                .add("id",id)
                .add("cdk",cdkEntry.getId()+"")
                .post(s -> {
            ToastUtils.showShort("CDK码已复制，领取成功");
            copy(new Gson().fromJson(s,CDK.class).getCdkCode());
            listFragment.initData();
            dismiss();
        });
        // On failure the dialog stays open so the user can try another entry.
        postUtil.setFailedCallBack((code, msg, s) -> {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(msg);
        });
    }

    /**
     * Puts the content into the system clipboard as plain text under the label "Label", replacing
     * the current primary clip.
     */
    private void copy(String content){
        ClipboardManager cmb = (ClipboardManager) listFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
    }
}
