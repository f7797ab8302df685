/*
 * Shows a HomeFragment inside the lay_content container of the map layout.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityMapBinding;
import com.drarirex.sdgqwxjjdt.fragment.HomeFragment;
import com.xykj.gqjjdt.R;

public class MapActivity extends BaseActivity<ActivityMapBinding> {
    @Override
    protected int initContentView(Bundle bundle) {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        // replace removes any fragment already in lay_content, so only one HomeFragment is held
        // there after each setup.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, new HomeFragment()).commit();
    }
}
