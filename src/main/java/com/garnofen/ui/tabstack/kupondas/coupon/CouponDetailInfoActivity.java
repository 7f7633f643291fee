/*
 * Hosts CouponDetailInfoFragment in an empty container, passing along the feed id, list type and
 * owner flag that newIntent put into the launching Intent.
 */
package com.garnofen.ui.tabstack.kupondas.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.ixdevel.garnofen.android.store.R;

public class CouponDetailInfoActivity extends BaseFragmentActivity {


    /**
     * Extras use the same keys that onCreate reads back, and the fragment's argument bundle reuses
     * them too.
     */
    public static Intent newIntent(Context context, String feedId,int infoType,boolean isOwner) {
        Intent intent = new Intent(context, CouponDetailInfoActivity.class);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("info_type", infoType);
        intent.putExtra("is_owner", isOwner);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_empty_container);

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment already in the container, so no second copy is placed.
        if (savedInstanceState == null) {

            Intent intent = getIntent();
            if (intent != null) {
                String feedId = intent.getStringExtra("feed_id");
                // A missing info_type becomes -1 and a missing is_owner becomes false.
                int infoType = intent.getIntExtra("info_type", -1);
                boolean isOwner = intent.getBooleanExtra("is_owner", false);

                // Without a feed id nothing is added and the screen stays empty.
                if (!TextUtils.isEmpty(feedId)) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, CouponDetailInfoFragment.newInstance(feedId,infoType,isOwner));
                        // commitAllowingStateLoss does not throw if the activity has already saved
                        // its state.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

}
