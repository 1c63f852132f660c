/*
 * A frame-layout item showing a user's profile background and a round profile picture, with both
 * fields filled by UserNavigationItem$$ViewInjector from ids in the layout.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brarono.exerp.R;

public class UserNavigationItem extends BaseFrameLayout {



    @InjectView(R.id.profile_background)
    public ImageView profile_background;

    /**
     * Typed as CircleImageView, which draws its image clipped to a circle, and which still accepts
     * the usual ImageView image setters.
     */
    @InjectView(R.id.profile_image)
    public CircleImageView profile_image;

    public UserNavigationItem(final Context context) {
        super(context);
    }

    public UserNavigationItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_user_navigation;
    }

}
