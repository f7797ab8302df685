/*
 * Hosts a single SjFragment in lay_content and picks its kind from the launch intent. An intent
 * with a countryId opens the explore page for that country and name; any other intent opens the
 * page for its type, defaulting to 0.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySjBinding;
import com.drarirex.sdgqwxjjdt.fragment.SjFragment;
import com.xykj.gqjjdt.R;

/**
 * Hosts SjFragment: one spot type, or (explore) the global spots of one country.
 */
public class SjActivity extends BaseActivity<ActivitySjBinding> {

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, SjActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startExploreWorld(Context context, long countryId, String name) {
        Intent intent = new Intent(context, SjActivity.class);
        intent.putExtra("countryId", countryId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sj;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The presence of the extra decides, not its value, so startExploreWorld with countryId 0
        // still opens the explore page.
        SjFragment fragment = intent.hasExtra("countryId")
                ? SjFragment.newExploreInstance(intent.getLongExtra("countryId", 0), intent.getStringExtra("name"))
                : SjFragment.newInstance(intent.getIntExtra("type", 0), null);
        // replace is used, so on recreation the fragment restored into lay_content is swapped out
        // rather than a second one stacked on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, fragment).commit();
    }
}
