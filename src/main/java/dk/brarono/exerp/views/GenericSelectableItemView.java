/*
 * Shows one selectable row with a title, an optional second line, an info icon and a checkmark
 * icon. Clicks on the row and on the info icon are reported through one GenericItemViewListener.
 * Every setter writes straight into the injected views, so calling one before injection has filled
 * the fields throws NullPointerException. Drawables placed by setInfoIconDrawable are tinted with
 * the brand secondary colour; setIcon does not tint.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class GenericSelectableItemView extends BaseFrameLayout {

    @InjectView(R.id.itemLayout) public FrameLayout itemLayout;

    @InjectView(R.id.titleText) public TextView titleText;

    @InjectView(R.id.secondText)
    public TextView secondText;

    @InjectView(R.id.infoIcon)
    public ImageView infoIcon;

    @InjectView(R.id.checkmarkIcon)
    public ImageView checkmarkIcon;

    public GenericSelectableItemView(Context context) {
        super(context);
    }

    public GenericSelectableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_generic_selectable;
    }

    public void setText(String text) {
        titleText.setText(text);
    }
    /**
     * Makes secondText visible each time it is set, even for an empty string; this class never
     * hides it again.
     */
    public void setSecondText(String text) {
        secondText.setVisibility(View.VISIBLE);
        secondText.setText(text);
    }

    public void setInfoIconDrawable(@DrawableRes int drawableResource) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResource);
        infoIcon.setImageDrawable(drawable);
        tintIcon(infoIcon);
    }

    /**
     * Multiplies each colour channel of the icon's drawable by brand_color_secondary. A white
     * pixel takes the brand colour and a black pixel stays black. An icon with no drawable is left
     * as is.
     */
    public void tintIcon(ImageView icon) {
        int colorFilter = ContextCompat.getColor(getContext(), R.color.brand_color_secondary);
        // mutate() keeps the tint off the drawable state that other uses of the icon share.
        if(icon.getDrawable() != null) icon.getDrawable().mutate().setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Also re-tints the current drawable, which covers an image that setIcon placed without tint.
     */
    public void setInfoIconVisibility(int visibility) {
        infoIcon.setVisibility(visibility);
        tintIcon(infoIcon);
    }

    public void setIcon(int resId) {
        infoIcon.setImageResource(resId);
    }

    /**
     * Replaces any earlier click listener on itemLayout. A null listener fails only when the row
     * is clicked; setOnInfoIconClickListener below works the same way for infoIcon.
     */
    public void setOnItemClickListener(final GenericItemViewListener listener) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked();
            }
        });
    }

    public void setOnInfoIconClickListener(final GenericItemViewListener listener) {
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInfoIconClicked();
            }
        });
    }

    public interface GenericItemViewListener {
        void onItemClicked();
        void onInfoIconClicked();
    }
    
}
