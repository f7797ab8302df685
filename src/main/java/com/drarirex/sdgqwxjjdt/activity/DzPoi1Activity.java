/*
 * A thin host screen: startIntent puts a PoiBean and a world-search flag into the intent and
 * starts this activity for a result. initView then reads both back and places a DzPoi1Fragment
 * built from them into lay_content.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.databinding.ActivityDzPoiBinding;
import com.drarirex.sdgqwxjjdt.fragment.DzPoi1Fragment;
import com.xykj.gqjjdt.R;

public class DzPoi1Activity extends BaseActivity<ActivityDzPoiBinding> {

  public static final int REQUEST_SETTING_HOME = 124;
  private DzPoi1Fragment poiFragment;
  private PoiBean mPoi;
  private boolean isSearchWorld;

  public static void startIntent(Activity activity, PoiBean poiBean, boolean isSearchWorld) {
    Intent intent = new Intent(activity, DzPoi1Activity.class);
    intent.putExtra("poiBean", poiBean);
    intent.putExtra("isSearchWorld", isSearchWorld);
    // Because the activity is started for a result with request code 124, the caller's
    // onActivityResult gets that code back.
    activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
  }

  public Bundle getExtras() {
    return getIntent() != null ? getIntent().getExtras() : null;
  }

  @Override protected int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_dz_poi;
  }

  @Override protected void initView() {
    if (getIntent() != null) {
      // Missing extras give a null PoiBean and false, and the fragment is still created with those
      // values.
      mPoi = getIntent().getParcelableExtra("poiBean");
      isSearchWorld = getIntent().getBooleanExtra("isSearchWorld", false);
    }
    poiFragment = DzPoi1Fragment.newInstance(mPoi, isSearchWorld);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.lay_content, poiFragment)
            .commit();
  }
}
