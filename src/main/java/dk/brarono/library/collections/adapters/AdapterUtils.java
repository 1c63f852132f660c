/*
 * Builds RecyclerView view holders by reflection from a view class, for adapters whose rows are
 * plain views.
 */
package dk.brarono.library.collections.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterUtils {

    private AdapterUtils() {
    }

    /**
     * Makes a row view through the view class's public (Context) constructor.
     */
    public static SimpleViewHolder createViewHolder(ViewGroup parent, Class<? extends View> viewClass) {
        try {
            // The class needs a public constructor that takes only a Context; any reflection
            // failure, including an exception thrown by that constructor, is rethrown unchecked.
            View view = viewClass.getConstructor(Context.class).newInstance(parent.getContext());
            // Rows take the list's full width and a height set by their own content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleViewHolder(view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
