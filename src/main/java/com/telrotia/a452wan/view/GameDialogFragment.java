/*
 * Shows an in-game menu dialog with the stored avatar, UID and nickname, a horizontal row of
 * customer-service entries, and buttons to open the wallet, reload the host page, quit or log out.
 * The service list is fetched from the server once and kept in the static servers field, so later
 * dialogs reuse it without a request until the quit button clears it. onCreateView inflates the
 * layout and wires the views, and onViewCreated fills them from SPUtils. serverList then either
 * fetches the list or goes straight to setKefu, which builds the adapter. Each list item acts by
 * its Server type, and onClick handles each button.
 */
package com.telrotia.a452wan.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.activity.SplashActivity;
import com.telrotia.a452wan.activity.WalletAct;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.adapter.KefuAdapter;
import com.telrotia.a452wan.model.Server;
import com.telrotia.a452wan.util.APPUtils;
import com.telrotia.a452wan.util.PostUtil;

import java.util.List;

public class GameDialogFragment extends DialogFragment implements View.OnClickListener {
    ImageView ivAvatar;
    TextView name;
    TextView uid;
    RecyclerView recyclerView;
    View service_status;
    /**
     * Shared by every instance for the life of the process; null means not loaded yet, and within
     * this class only the quit button sets it back to null.
     */
    public static List<Server> servers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A colour value of 0 is fully transparent, so the window's default dialog background is
        // hidden and only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.fragment_game_dialog, container, false);
        findById(view);
        return view;
    }

    private void findById(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        name = view.findViewById(R.id.name);
        uid = view.findViewById(R.id.uid);
        recyclerView = view.findViewById(R.id.recycler_view);
        service_status=view.findViewById(R.id.service_status);
        view.findViewById(R.id.desktop).setOnClickListener(this);
        view.findViewById(R.id.refresh).setOnClickListener(this);
        view.findViewById(R.id.exist).setOnClickListener(this);
        view.findViewById(R.id.cancle).setOnClickListener(this);
        view.findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Profile fields are read from the default SPUtils store each time the view is created, so
        // they show whatever was last saved there.
        APPUtils.loadOvalImage(getContext(), SPUtils.getInstance().getString("avatar"), ivAvatar);
        uid.setText("UID: " + SPUtils.getInstance().getString("uid"));
        name.setText("昵称: " + SPUtils.getInstance().getString("show_name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        serverList();
    }

    /**
     * The request is sent only while the cache is null. The reply is parsed into the static list
     * before setKefu runs, so the click handler indexes the same list the adapter shows.
     */
    private void serverList() {
        if (servers == null) {
            PostUtil
                    .Builder(getContext())
                    .setShowLoading(false)
                    .url("/?ct=azgame&ac=getCustomerService")
                    .post(s -> {
                        servers = new Gson().fromJson(s, new TypeToken<List<Server>>() {
                        }.getType());
                        setKefu();
                    });
        } else {
            setKefu();
        }

    }

    /**
     * A new adapter is built over the cached list each time the dialog's view is created.
     */
    private void setKefu() {
        KefuAdapter adapter = new KefuAdapter(getContext(), servers);
        adapter.setOnItemClickListener((view, position) -> {
            Server server = servers.get(position);
            // The type checks are separate ifs, and a type outside 1 to 3 does nothing. For type
            // 2, ACTION_DIAL only fills the dialer with the item's text; the user still places the
            // call.
            if (server.getType() == 2) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + server.getText());
                intent.setData(data);
                startActivity(intent);
            }
            if (server.getType() == 1) {
                WebViewActivity.load(getContext(), server.getUrl(), true, "");
            }
            // Type 3 carries no URL of its own: the handler asks the server for one, using the
            // builder's default loading setting, and opens the response body as the page address.
            if (server.getType() == 3) {
                PostUtil
                        .Builder(getContext())
                        .url("/?ct=azgame&ac=getGoSVipUrl")
                        .post(s -> {
                            WebViewActivity.load(getContext(), s, true, "");
                        });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.desktop:
                startActivity(new Intent(getContext(), WalletAct.class));
                break;
            case R.id.refresh:
                // The page reloads only when the host is MainActivity; the dialog is dismissed in
                // every case.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getWebView().reload();
                }
                dismiss();
                break;

            case R.id.exist:
                // Clearing the static cache makes the next dialog fetch the service list again.
                servers = null;
                getActivity().finish();
                break;
            case R.id.logout:
                // Logout goes through a confirmation dialog, and nothing is removed unless the
                // user confirms.
                MessageDialogFragment.show(getActivity().getSupportFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        // Only uid and token are removed; avatar and show_name stay in storage,
                        // and the cached servers list is kept.
                        SPUtils.getInstance().remove("uid");
                        SPUtils.getInstance().remove("token");
                        dismiss();
                        getActivity().finish();
                        // SplashActivity is started after the current activity is finished, so the
                        // user lands there with uid and token gone.
                        startActivity(new Intent(getContext(), SplashActivity.class));
                    }
                }, "您确定要退出登录吗？");
                break;
        }
    }
}
