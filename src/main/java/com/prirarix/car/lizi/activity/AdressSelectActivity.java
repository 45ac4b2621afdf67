/*
 * Shows a two-step location picker: a province list backed by one string-array resource, and a
 * city list with its own click listener that gets no adapter here. provinceItemArrays and
 * createAdapter let any per-province array become an adapter over the same row layout. An optional
 * serializable "type" extra is read into selectedType. onKeyDown treats a GONE province list as
 * the city step, and back from that step returns to provinces instead of leaving.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;

public class AdressSelectActivity extends BaseActivity {
    ListView provinceListView;
    ListView cityListView;

    /**
     * One string-array resource id per province, 34 entries in total. The position of each entry
     * matters, so reordering it changes which array any index-based lookup returns.
     */
    int[] provinceItemArrays = {
        R.array.anhui_province_item,
        R.array.aomen_province_item,
        R.array.beijin_province_item,
        R.array.chongqing_province_item,
        R.array.fujian_province_item,
        R.array.guangdong_province_item,
        R.array.gansu_province_item,
        R.array.guangxi_province_item,
        R.array.guizhou_province_item,
        R.array.hubei_province_item,
        R.array.hebei_province_item,
        R.array.heilongjiang_province_item,
        R.array.hunan_province_item,
        R.array.henan_province_item,
        R.array.hainan_province_item,
        R.array.jilin_province_item,
        R.array.jiangsu_province_item,
        R.array.jiangxi_province_item,
        R.array.liaoning_province_item,
        R.array.neimenggu_province_item,
        R.array.ningxia_province_item,
        R.array.qinghai_province_item,
        R.array.sichuan_province_item,
        R.array.shandong_province_item,
        R.array.shanghai_province_item,
        R.array.shanxi2_province_item,
        R.array.shanxi1_province_item,
        R.array.tianjin_province_item,
        R.array.taiwan_province_item,
        R.array.xizang_province_item,
        R.array.hongkong_province_item,     
        R.array.xinjiang_province_item,
        R.array.yunnan_province_item,
        R.array.zhejiang_province_item
    };
    ArrayAdapter provinceAdapter;
    ArrayAdapter cityAdapter;

    TextView titleText;
    StringBuffer addressBuffer = new StringBuffer();
    /**
     * Stays null unless the launching intent carried a "type" extra.
     */
    SourceType selectedType;
    
    /**
     * Both row listeners are built once per activity instance from this activity and attached to
     * the two lists in onCreate.
     */
    private AdapterView.OnItemClickListener provinceClickListener = new AddressSelectItemListener(this);
    private AdapterView.OnItemClickListener cityClickListener = new AddressItemClickListener(this);

    /**
     * Builds an adapter over any string-array id, such as an entry of provinceItemArrays, with the
     * same row layout as the province list.
     */
    final ArrayAdapter createAdapter(int arrayId)
    {
    	return ArrayAdapter.createFromResource(this, arrayId, R.layout.listitem_adress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_adress_select);
        titleText=(TextView) findViewById(R.id.main_title_tv);
        titleText.setText("请选择省份");
        findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
        provinceListView = (ListView) findViewById(R.id.listView_province);
        cityListView = (ListView) findViewById(R.id.listView_city);
        provinceAdapter = ArrayAdapter.createFromResource(this,
                R.array.province_item, R.layout.listitem_adress);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(provinceClickListener);
        cityListView.setOnItemClickListener(cityClickListener);
        
        Intent intent = getIntent();
        // Only a non-null extra is cast, so a missing "type" leaves selectedType null rather than
        // failing the cast.
        if(intent.getSerializableExtra("type") != null)
        	selectedType =  (SourceType) intent.getSerializableExtra("type");
        
        super.onCreate(savedInstanceState);
    }

    
    
    // Back from the city list returns to the province list
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts; repeats from a held key fall through to the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			// A GONE province list means the city list is showing. Restoring the province list and
			// the same title used in onCreate consumes the key so the activity stays open.
			// Otherwise the default handling runs.
			if(provinceListView.getVisibility() == View.GONE){
				provinceListView.setVisibility(View.VISIBLE);
				cityListView.setVisibility(View.GONE);
				titleText.setText("请选择省份");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
