/*
 * A dialog for picking the province and city a bank card belongs to, through two drop-down popups
 * anchored under their rows. Provinces are loaded once in initWidgets as parallel code and name
 * lists, while the city lists are fetched from BusiService every time the city drop-down opens,
 * using whatever provinceCode was chosen last. Picking a city at once reports both codes and both
 * names to the target fragment through onActivityResult; the confirm button only closes the
 * dialog. The arrow icons switch to spinner_img1 when a popup opens and back to spinner_img2 when
 * it is dismissed.
 */
package com.evletix.renewal.fragment.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.dbservice.BusiService;
import com.evletix.renewal.fragment.payment.adapter.CitySpinerAdapter;
import com.evletix.renewal.fragment.payment.adapter.ProSpinerAdapter;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

public class PaymentCityValidateFragment extends BaseDialogFragment {

    private LayoutInflater inflater;
    private View inView;
    private LinearLayout proSpinnerlayout;
    private LinearLayout citySpinnerlayout;
    private LinearLayout proSpinnerDropDownLayout;
    private LinearLayout citySpinnerDropDownLayout;
    private TextView provinceTextName;
    private TextView cityTextName;
    private Button confimChooseCity;
    /**
     * Created once and reused for every opening, so the dismiss listener set in initWidgetsEvent
     * stays attached across openings.
     */
    private PopupWindow proSpinerPopupWindow = new PopupWindow();
    private  ListView proSpinnerlistView;
    private  ProSpinerAdapter proSpinerAdapter;
    private  ImageView proImage;


    private PopupWindow citySpinerPopupWindow = new PopupWindow();
    private  ListView citySpinnerlistView;
    private  CitySpinerAdapter citySpinerAdapter;
    private  ImageView cityImage;
    /**
     * Null until a province is picked; until then showCityWindow passes null to queryCityMap.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * These four raw lists work in pairs by index: position i of a name list must match position i
     * of its code list, because item clicks look up both with the same position.
     */
    private List cityNameList;
    private List cityCodeList;
    private List proCodeList;
    private List proNameList;


    @Override
    protected View oninitCenterView(LayoutInflater inf,
            ViewGroup container, Bundle savedInstanceState) {
        inflater = inf;
        inView = inflater.inflate(
                R.layout.renewal_payment_bank_city_validate,
                null);
        return inView;
    }
    @Override
    protected void initTitle() {
        // Rebinds the base class's title view and title bar from fgCenterView, and shows the close
        // button the base class provides.
        titleTv = (TextView) fgCenterView
                .findViewById(R.id.common_title);
        dialogClose.setVisibility(View.VISIBLE);
        titleTv.setText("银行卡归属地");
        titleBarLayout = (RelativeLayout) fgCenterView
                .findViewById(R.id.commonTitleLayoutId);

    }

    @Override
    protected void initWidgets() {
        proSpinnerlayout = (LinearLayout) inView.findViewById(R.id.spinner_province);
        citySpinnerlayout = (LinearLayout) inView.findViewById(R.id.spinner_city);

        provinceTextName = (TextView) inView
                .findViewById(R.id.bank_province_name);

        cityTextName = (TextView) inView
                .findViewById(R.id.bank_city_name);

        confimChooseCity = (Button) inView.findViewById(R.id.confim_choose_city);

        proImage = (ImageView) inView.findViewById(R.id.proImag);

        cityImage= (ImageView) inView.findViewById(R.id.cityImag);
        // The map is expected to hold a code list and a name list of equal order under these two
        // keys; if a key is absent, the corresponding list is null.
        Map proResMap = BusiService.queryProvinceMap();
        proCodeList = (List) proResMap.get("proAreaCodeList");
        proNameList = (List) proResMap.get("proAreaNameList");
        // The adapter receives only the names; codes are looked up separately by position when an
        // item is clicked.
        proSpinerAdapter = new ProSpinerAdapter(inflater,proNameList);

    }

    @Override
    protected void initWidgetsData() {

    }

    @Override
    protected void initWidgetsBackground() {

    }
    @Override
    protected void initStyle() {

    }


    @Override
    protected void initWidgetsEvent() {
        proSpinnerlayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        proImage.setBackgroundResource(R.drawable.spinner_img1);
                        showProWindow(proSpinnerlayout);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        citySpinnerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                cityImage.setBackgroundResource(R.drawable.spinner_img1);
                showCityWindow(citySpinnerlayout);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        confimChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // No result is sent here; the target fragment already received it when a city was
                // picked.
                onDestroyView();
                NBSEventTraceEngine.onClickEventExit();

            }
        });
        // Any dismissal, including the one after an item click, resets the arrow and undoes the
        // change made in the open handler.
        proSpinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                proImage.setBackgroundResource(R.drawable.spinner_img2);
            }
        });
        citySpinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cityImage.setBackgroundResource(R.drawable.spinner_img2);
            }
        });
    }

    /**
     * Each call inflates a fresh drop-down layout and list, but reuses the single province adapter
     * and the shared popup, replacing its content view.
     */
    public void showProWindow(View v) {

            proSpinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_payment_pro_dropdown, null);
            proSpinnerlistView = (ListView) proSpinnerDropDownLayout.findViewById(R.id.pro_listView);
            proSpinnerlistView.setAdapter(proSpinerAdapter);

            // The popup is 20 px wider than the anchor row and is shown 15 px to its left. For
            // example, a 300 px row gives a 320 px popup spanning from 15 px before the row's left
            // edge to 5 px past its right edge.
            proSpinerPopupWindow.setWidth(proSpinnerlayout.getWidth()+20);
            proSpinerPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            proSpinerPopupWindow.setOutsideTouchable(true);
            proSpinerPopupWindow.setFocusable(true);
            proSpinerPopupWindow.setContentView(proSpinnerDropDownLayout);


            proSpinerPopupWindow.showAsDropDown(v, -15, 0);
            proSpinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);

                    // Changing the province clears only the shown city name. cityCode keeps its
                    // earlier value until a new city is picked, and sendResult reads the names
                    // from these text views.
                    provinceCode = (String) proCodeList.get(position);
                    provinceTextName
                            .setText((String) proNameList.get(position));
                    cityTextName.setText("");
                    proSpinerPopupWindow.dismiss();
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }

    /**
     * Unlike the province drop-down, this rebuilds its data on every call. It queries the cities
     * of the current provinceCode, replaces both city lists and creates a new adapter, so the list
     * follows the latest province choice.
     */
    public void showCityWindow(View v) {
        citySpinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_payment_city_dropdown, null);
        citySpinnerlistView = (ListView) citySpinnerDropDownLayout.findViewById(R.id.city_listView);
        Map cityResMap = BusiService.queryCityMap(provinceCode);
         cityNameList = (List) cityResMap.get("cityAreaNameList");
         cityCodeList = (List) cityResMap.get("cityAreaCodeList");
        citySpinerAdapter = new CitySpinerAdapter(inflater,cityNameList);

        citySpinnerlistView.setAdapter(citySpinerAdapter);
        citySpinerAdapter.notifyDataSetChanged();

        // Same sizing rule as the province popup, but shifted 10 px left: a 300 px row gives a 320
        // px popup running from 10 px before the row to 10 px past it.
        citySpinerPopupWindow.setWidth(citySpinnerlayout.getWidth()+20);
        citySpinerPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        citySpinerPopupWindow.setOutsideTouchable(true);
        citySpinerPopupWindow.setFocusable(true);
        citySpinerPopupWindow.setContentView(citySpinnerDropDownLayout);
        citySpinerPopupWindow.showAsDropDown(v, -10, 0);

        citySpinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                cityCode = (String) cityCodeList.get(position);
                cityTextName
                        .setText((String) cityNameList.get(position));
                // The result is sent before dismissing, while cityTextName already shows the new
                // name that sendResult reads.
                sendResult(Activity.RESULT_OK);
                citySpinerPopupWindow.dismiss();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Reports the current choice to the fragment set as target, using the target request code;
     * with no target set, nothing is sent. The names are read from the text views, so they match
     * what is shown. provinceCode is null if no province was picked before the city.
     */
    private void sendResult(int resultCode) {

         if (getTargetFragment() == null) {
         return;
         }
        Intent i = new Intent(); 
        i.putExtra("provinceCode", provinceCode);
        i.putExtra("cityCode", cityCode);
        i.putExtra("provinceName", provinceTextName.getText().toString());
        i.putExtra("cityName", cityTextName.getText().toString());
         getTargetFragment().onActivityResult(getTargetRequestCode(),
                 resultCode, i);
    }
    
}
