/*
 * Binds a MapView-based home screen of 22 views under a FrameLayout root. Besides the map, the
 * layout holds a search bar, longitude, latitude, zoom-level and scale labels, panorama and zoom
 * controls, and four bottom buttons. The public constructor has mapBindings fill a 23-slot array
 * from the view tree. The private constructor casts the slots into the superclass, prepares the
 * root and ends with invalidateAll, which sets mDirtyFlags to 0x1 and requests a rebind. The flag
 * is the only shared state, guarded by the instance lock. executeBindings merely resets it.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

public class FragmentHomeMapBindingImpl extends FragmentHomeMapBinding {

    /**
     * Null means no included binding layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings slots in layout order. Slot 0 is reserved for the root
        // FrameLayout, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.searchLayout, 2);
        sViewsWithIds.put(R.id.tvSearch, 3);
        sViewsWithIds.put(R.id.llLatlongitude, 4);
        sViewsWithIds.put(R.id.tvLongitude, 5);
        sViewsWithIds.put(R.id.tvLatitude, 6);
        sViewsWithIds.put(R.id.tvZoomLevel, 7);
        sViewsWithIds.put(R.id.tvScale, 8);
        sViewsWithIds.put(R.id.cvMapType, 9);
        sViewsWithIds.put(R.id.viewPanorama, 10);
        sViewsWithIds.put(R.id.panorama, 11);
        sViewsWithIds.put(R.id.ivPanorama, 12);
        sViewsWithIds.put(R.id.tvPanorama, 13);
        sViewsWithIds.put(R.id.ivLookPanorama, 14);
        sViewsWithIds.put(R.id.ivZoomIn, 15);
        sViewsWithIds.put(R.id.ivZoomOut, 16);
        sViewsWithIds.put(R.id.btn_location, 17);
        sViewsWithIds.put(R.id.tvCopyright, 18);
        sViewsWithIds.put(R.id.bottomButton1, 19);
        sViewsWithIds.put(R.id.bottomButton2, 20);
        sViewsWithIds.put(R.id.bottomButton3, 21);
        sViewsWithIds.put(R.id.bottomButton4, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 is the root plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. For example, slots
        // 19 to 22 (the bottom buttons) come first, slot 1 (mapView) is the twelfth view argument
        // as a MapView, and slot 10 (viewPanorama) is last as a LinearLayout. If the layout gives
        // a view another type, its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first pass starts only once mboundView0 and the superclass fields are
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the instance lock, which the writers of mDirtyFlags also take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and value, keeps nothing, and always answers true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, so no observable change marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag and writes nothing to the views, so a pass completes immediately.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
