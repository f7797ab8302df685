/*
 * A thin host screen: startIntent puts a PoiBean and a world-search flag into the intent and
 * starts this activity for a result. initView then reads both back and places a DzPoiFragment
 * built from them into lay_content.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.databinding.ActivityDzPoiBinding;
import com.drarirex.sdgqwxjjdt.fragment.DzPoiFragment;
import com.xykj.gqjjdt.R;

public class DzPoiActivity extends BaseActivity<ActivityDzPoiBinding> {

  /**
   * This is the same value (124) that DzPoi1Activity uses, so a caller cannot tell the two screens
   * apart by request code alone.
   */
  public static final int REQUEST_SETTING_HOME = 124;
  private DzPoiFragment poiFragment;
  private PoiBean mPoi;
  private boolean isSearchWorld;

  public static void startIntent(Activity activity, PoiBean poiBean, boolean isSearchWorld) {
    Intent intent = new Intent(activity, DzPoiActivity.class);
    intent.putExtra("poiBean", poiBean);
    intent.putExtra("isSearchWorld", isSearchWorld);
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
    poiFragment = DzPoiFragment.newInstance(mPoi, isSearchWorld);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.lay_content, poiFragment)
            .commit();
  }
}
