/*
 * Reuses ContentImageDelegate's binding for "content_image_with_margin" resources and changes only
 * the inflated layout, which must still contain the topImage and bottomImage views.
 */
package app.packages.ui

import android.view.ViewGroup
import app.ui.inflate
import com.bumptech.glide.RequestManager
import com.renneza.R
import com.renneza.rest.model.packages.ContentResources

class ContentImageWithMarginDelegate(glide: RequestManager) : ContentImageDelegate(glide) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is ContentResources && "content_image_with_margin" == item.resourceType

    override fun onCreateViewHolder(parent: ViewGroup): ContentImageViewHolder {
        return ContentImageViewHolder(parent.inflate(R.layout.item_package_detail_image_with_margin))
    }
}
