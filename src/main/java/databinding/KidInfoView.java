package databinding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The kid info line of the widget picker row (KidItemBinding.kidInfo): the prompt, then the kid's name.
 */
public class KidInfoView extends AppCompatTextView {
  public KidInfoView(Context context) {
    super(context);
  }

  public KidInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setInfo(String info, String name) {
    setText(name == null ? info : info + "\n" + name);
  }
}
