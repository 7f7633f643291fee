/*
 * Base tab fragment that turns a permission result into one onPermissionGranted call, made only
 * when every requested permission came back granted.
 */
package com.garnofen.base;

import com.garnofen.ui.tabstack.base.BaseTabFragment;

public abstract class BaseRuntimePermissionFragment extends BaseTabFragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // a zero sum means every requested permission was granted
        int sum = 0;
        for (int result : grantResults) sum += result;

        // An empty results array, as on a cancelled request, also sums to zero, so the length
        // check is what skips the callback there.
        if (grantResults.length > 0 && sum == 0) onPermissionGranted(requestCode);
    }

    public abstract void onPermissionGranted(int requestCode);
}
