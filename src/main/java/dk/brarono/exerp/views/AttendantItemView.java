/*
 * Shows one attendant row with a name, an avatar and a menu that marks the person as shown or not
 * shown through a coloured indicator. Both constructors apply the theme's selectable-item drawable
 * as the foreground after the base constructor runs. A menu click opens a pop-up whose two items
 * call setIndicatorDidShow or setIndicatorNotShow. Each of those makes the indicator visible and
 * then sets its colour. The indicator state lives only in this view, and nothing here reports it
 * elsewhere.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.authentication.AuthenticatedUser;

public class AttendantItemView extends BaseFrameLayout {

    @InjectView(R.id.attendant_item)
    protected FrameLayout attendant_item;

    @InjectView(R.id.attendant_avatar)
    protected CircleImageView attendant_avatar;

    @InjectView(R.id.attendant_name)
    protected TextView attendant_name;

    @InjectView(R.id.attendant_item_menu)
    protected ImageView attendant_item_menu;

    @InjectView(R.id.attendant_indicator)
    protected ImageView attendant_indicator;

    public AttendantItemView(Context context) {
        super(context);
        initialize();
    }

    public AttendantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_attendant;
    }

    /**
     * Reads selectableItemBackground from the current theme and uses it as the foreground, so
     * touch feedback draws over the row's content.
     */
    private void initialize() {
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        // Index 0 matches the only attribute requested.
        Drawable backgroundResource = typedArray.getDrawable(0);
        setForeground(backgroundResource);
        // Returns the TypedArray to the framework once the drawable has been taken from it.
        typedArray.recycle();
    }

    public void setContent(String fullName) {
        attendant_name.setText(fullName);
    }

    public void showItemMenu(boolean show) {
        attendant_item_menu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the avatar with an HTTP Basic Authorization header built from
     * AuthenticatedUser.getBasicAuthentication().
     */
    public void setProfileImage(String url) {
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", "Basic " + AuthenticatedUser.getBasicAuthentication())
                .build());

        // dontAnimate turns off Glide's fade-in. A failed load shows the sidebar user icon
        // instead.
        Glide.with(getContext()).load(glideUrl).dontAnimate().error(R.drawable.sidebar_user_icon).into(attendant_avatar);
    }

    /**
     * Only switches GONE to VISIBLE; an INVISIBLE indicator stays invisible.
     */
    private void enableIndicator() {
        if (attendant_indicator.getVisibility() == View.GONE) {
            attendant_indicator.setVisibility(View.VISIBLE);
        }
    }

    public void setIndicatorDidShow() {
        enableIndicator();
        // A colour resource is set as the image, so the indicator is filled with that colour.
        attendant_indicator.setImageResource(R.color.booking_color_available);
    }

    public void setIndicatorNotShow() {
        enableIndicator();
        attendant_indicator.setImageResource(R.color.brand_color_destructive);
    }

    /**
     * Builds a new pop-up anchored to the menu icon on each click.
     */
    @OnClick(R.id.attendant_item_menu)
    protected void onAttendantMenuClicked() {
        PopupMenu popupMenu = new PopupMenu(getContext(), attendant_item_menu);

        popupMenu.getMenuInflater().inflate(R.menu.attendant_popupmenu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // Unmatched item ids change nothing, and the click is still reported as handled.
                switch (id) {
                    case R.id.action_show:
                        setIndicatorDidShow();
                        break;

                    case R.id.action_notshow:
                        setIndicatorNotShow();
                        break;
                }

                return true;
            }
        });

        popupMenu.show();
    }
}
