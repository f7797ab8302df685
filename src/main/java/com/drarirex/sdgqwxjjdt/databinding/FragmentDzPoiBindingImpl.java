/*
 * Binds a map screen of 18 views under a FrameLayout root, including a MapView, zoom and location
 * controls, and several labelled buttons. Construction happens in two steps: the public
 * constructor has mapBindings fill a 19-slot array from the inflated tree, and the private one
 * casts each slot to its view type for the superclass, then prepares the root and requests a first
 * pass. No values are ever written to the views. The binding cycle only tracks mDirtyFlags under
 * the instance lock, setting it on invalidation and resetting it when executeBindings runs.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

public class FragmentDzPoiBindingImpl extends FragmentDzPoiBinding {

    /**
     * Null tells mapBindings that this layout has no included binding layouts to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings slots in layout order. Slot 0 is reserved for the root
        // FrameLayout, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivMapType, 3);
        sViewsWithIds.put(R.id.cv3D, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.tv3D, 6);
        sViewsWithIds.put(R.id.panorama, 7);
        sViewsWithIds.put(R.id.ivPanorama, 8);
        sViewsWithIds.put(R.id.tvPanorama, 9);
        sViewsWithIds.put(R.id.ivZoomIn, 10);
        sViewsWithIds.put(R.id.ivZoomOut, 11);
        sViewsWithIds.put(R.id.btn_location, 12);
        sViewsWithIds.put(R.id.panoramaInclude, 13);
        sViewsWithIds.put(R.id.ivStreetView, 14);
        sViewsWithIds.put(R.id.tvMapBaiduNo, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.tvStreetAddress, 17);
        sViewsWithIds.put(R.id.navi, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDzPoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is the root plus the 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDzPoiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. For example, slot
        // 12 (btn_location) is the first view argument and slot 1 (the MapView) is the tenth.
        // Slots 4, 7 and 13 must be LinearLayouts and slots 5, 8 and 14 ImageViews. If the layout
        // gives any of these views another type, its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag now that mapBindings has read it, before setRootTag ties
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Kept as the last step so the pass it schedules runs only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing exactly 0x1 marks one pending pass; hasPendingBindings only tests for
                // nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against a concurrent invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value, keeps neither, and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag without updating any view, ending the pending state that
            // invalidateAll began.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
