// Stand-in for the city picker's com.lljjcoder.style.citypickerview.CityPickerView: a dialog of three wheels.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    // 省>市:区,区;市:区|省>...
    private static final String DATA = "北京市>北京市:东城区,西城区,朝阳区,海淀区"
            + "|上海市>上海市:黄浦区,徐汇区,浦东新区"
            + "|广东省>广州市:天河区,越秀区,海珠区;深圳市:福田区,南山区,罗湖区;佛山市:禅城区,南海区,顺德区"
            + "|浙江省>杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区"
            + "|江苏省>南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区,虎丘区"
            + "|四川省>成都市:锦江区,青羊区,武侯区;绵阳市:涪城区,游仙区";
    /**
     * Only the six provinces in DATA are offered here, whereas the library loads its full area
     * data from bundled assets in init.
     */
    private static final String[] provinces;
    private static final String[][] cities;
    private static final String[][][] districts;

    static {
        String[] ps = DATA.split("\\|");
        provinces = new String[ps.length];
        cities = new String[ps.length][];
        districts = new String[ps.length][][];
        for (int i = 0; i < ps.length; i++) {
            String[] p = ps[i].split(">");
            provinces[i] = p[0];
            String[] cs = p[1].split(";");
            cities[i] = new String[cs.length];
            districts[i] = new String[cs.length][];
            for (int j = 0; j < cs.length; j++) {
                String[] c = cs[j].split(":");
                cities[i][j] = c[0];
                districts[i][j] = c[1].split(",");
            }
        }
    }

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The config is ignored in this stub; in the library it sets the wheels' look, levels and
     * default selection.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shown as an AlertDialog in this stub, where the library uses a pop-up window at the bottom
     * of the screen.
     */
    public void showCityPicker() {
        NumberPicker p = wheel(provinces), c = wheel(cities[0]), d = wheel(districts[0][0]);
        p.setOnValueChangedListener((v, o, n) -> {
            fill(c, cities[n]);
            fill(d, districts[n][0]);
        });
        c.setOnValueChangedListener((v, o, n) -> fill(d, districts[p.getValue()][n]));
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(p, lp);
        layout.addView(c, lp);
        layout.addView(d, lp);
        new AlertDialog.Builder(context).setTitle("选择地区").setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    // 按三个滚轮当前值取数据, 下标越界时取末项
                    int i = p.getValue();
                    int j = Math.min(c.getValue(), cities[i].length - 1);
                    int k = Math.min(d.getValue(), districts[i][j].length - 1);
                    if (listener != null) listener.onSelected(new ProvinceBean(provinces[i]),
                            new CityBean(cities[i][j]), new DistrictBean(districts[i][j][k]));
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private NumberPicker wheel(String[] values) {
        NumberPicker w = new NumberPicker(context);
        w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(w, values);
        return w;
    }

    private static void fill(NumberPicker w, String[] values) {
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(values.length - 1);
        w.setDisplayedValues(values);
        w.setValue(0);
    }
}
