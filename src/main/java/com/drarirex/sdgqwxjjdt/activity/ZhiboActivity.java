/*
 * Hosts a ZhiboFragment, which initView places into lay_content with replace, so it becomes the
 * only fragment in that container.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityZhiboBinding;
import com.drarirex.sdgqwxjjdt.fragment.ZhiboFragment;
import com.xykj.gqjjdt.R;

public class ZhiboActivity extends BaseActivity<ActivityZhiboBinding> {

    @Override
    protected void initView() {

        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, new ZhiboFragment()).commit();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_zhibo;
    }
}
