/*
 * Shows purchasable products in a RecyclerView and tracks one selection. Each product's own
 * checked flag drives its highlight colors and background. A click on a row clears every flag,
 * marks the clicked product, and stores it as the selection. It then tells the listener and
 * rebinds all rows. The setters return the adapter so they can be chained.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.Linq;
import com.drarirex.net.common.vo.ProductVO;
import com.xykj.gqjjdt.R;

import java.util.List;

public class GoumaiPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnProductSelectListener onProductSelectListener;
    private List<ProductVO> products;
    /**
     * The product from the most recent click, or whatever setSelectedProduct stored; row
     * highlighting reads the products' checked flags, not this field.
     */
    private ProductVO selectedProduct;

    public GoumaiPayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Resets every product's flag so that at most one row is highlighted after the next click.
     */
    private void clearChecked() {
        if (products == null) return;
        for (ProductVO product : products) {
            product.setChecked(false);
        }
    }

    /**
     * Builds one line per product feature and joins the lines with newlines. A feature with an
     * amount limit and an expiry limit gets both texts run together with no separator. A feature
     * limited only by expiry gives, for example, "30" followed by its unit's description. A
     * feature with neither limit gets a fixed label, and anything appended before that check is
     * dropped.
     */
    private String buildFeaturesText(ProductVO productVO) {
        return Linq.of(productVO.getProductFeatures()).map(feature -> {
            StringBuilder sb = new StringBuilder();
            if (feature.isLimitAmount()) sb.append(feature.getAmountDesc());
            if (feature.isLimitExpireTime())
                sb.append(feature.getExpireLength() + feature.getExpireUnit().getDesc());
            if (!feature.isLimitAmount() && !feature.isLimitExpireTime()) return "终身";
            return sb.toString();
        }).join("\n");
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Only stores the reference; it neither sets the product's checked flag nor refreshes the
     * list, so the highlight does not change.
     */
    public GoumaiPayAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
        return this;
    }

    public GoumaiPayAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        // A full refresh is needed because the whole list reference changes.
        notifyDataSetChanged();
        return this;
    }

    public GoumaiPayAdapter setOnProductSelectListener(OnProductSelectListener onProductSelectListener) {
        this.onProductSelectListener = onProductSelectListener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ProductVO productVO = products.get(position);
        // stripTrailingZeros drops redundant decimals, so a price of 19.90 is shown as 19.9.
        vh.priceView.setText(String.valueOf(
                productVO.getPrice().stripTrailingZeros()
        ));
        // Checked rows use one text color and unchecked rows another; the same choice is repeated
        // for the unit, the features and the background below.
        vh.priceView.setTextColor(Color.parseColor(productVO.isChecked() ? "#583D2A" : "#F9D8B5"));
        vh.unitView.setTextColor(Color.parseColor(productVO.isChecked() ? "#583D2A" : "#F9D8B5"));
        vh.featuresView.setText(buildFeaturesText(productVO));
        vh.featuresView.setTextColor(Color.parseColor(productVO.isChecked() ? "#583D2A" : "#F9D8B5"));
        vh.wrapperView.setBackgroundResource(productVO.isChecked() ? R.mipmap.pay_item_select : R.mipmap.pay_item_details);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goumai_pay, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface OnProductSelectListener {
        void onProductSelected(ProductVO p);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView unitView;
        private TextView featuresView;
        private TextView priceView;
        private View wrapperView;

        public ViewHolder(View itemView) {
            super(itemView);
            unitView = itemView.findViewById(R.id.tvUnit);
            wrapperView = itemView.findViewById(R.id.ll_product_wrapper);
            featuresView = itemView.findViewById(R.id.tv_product_features);
            priceView = itemView.findViewById(R.id.tv_current_price);
            // A listener already set on the item view, for example from the layout, is kept rather
            // than replaced.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative adapter position means the row is no longer bound to an item, so the
            // click is ignored instead of indexing the list with it.
            if (getAdapterPosition() < 0) return;
            clearChecked();
            selectedProduct = products.get(getAdapterPosition());
            selectedProduct.setChecked(true);
            if (onProductSelectListener != null) {
                onProductSelectListener.onProductSelected(selectedProduct);
            }
            // Every row must rebind, because the row that was checked before this click also has
            // to lose its highlight.
            notifyDataSetChanged();
        }
    }
}
