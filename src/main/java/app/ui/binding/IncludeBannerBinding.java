/*
 * Binds an already inflated LinearLayout whose top, middle and bottom section layouts are exposed
 * as the kakao, facebook and copy-link share buttons. Only bind() exists, so the view must be
 * inflated before this is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.renneza.R;

public final class IncludeBannerBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final LinearLayout kakaoShareButton;

    public final LinearLayout facebookShareButton;

    public final LinearLayout copyLinkButton;

    private IncludeBannerBinding(LinearLayout root, LinearLayout kakaoShareButton, LinearLayout facebookShareButton,
            LinearLayout copyLinkButton) {
        this.root = root;
        this.kakaoShareButton = kakaoShareButton;
        this.facebookShareButton = facebookShareButton;
        this.copyLinkButton = copyLinkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IncludeBannerBinding bind(View rootView) {
        int id;
        // Each lookup casts to LinearLayout, so a child found under the right ID but of another
        // view type throws ClassCastException rather than the missing-ID error.
        missingId: {
            id = R.id.section_linear_hexa_top;
            LinearLayout kakaoShareButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (kakaoShareButton == null) {
                break missingId;
            }
            id = R.id.section_linear_hexa_middle;
            LinearLayout facebookShareButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (facebookShareButton == null) {
                break missingId;
            }
            id = R.id.section_linear_hexa_bottom;
            LinearLayout copyLinkButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (copyLinkButton == null) {
                break missingId;
            }
            return new IncludeBannerBinding((LinearLayout) rootView, kakaoShareButton, facebookShareButton,
                    copyLinkButton);
        }
        // getResourceName turns the numeric ID back into its package:type/name form, so the
        // message names the missing section.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
