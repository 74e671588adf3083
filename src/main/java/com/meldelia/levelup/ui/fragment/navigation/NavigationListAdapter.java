package com.meldelia.levelup.ui.fragment.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldelia.levelup.ui.DimenResourceIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;

/**
 * Utility adapter for creating a list of options mapped to a class name.
 */
final class NavigationListAdapter extends BaseAdapter {

    /**
     * The context we are using.
     */
    private final Context context;

    /**
     * The LayoutInflater to use.
     */
    private final LayoutInflater inflater;

    /**
     * The layout resource Id to use for views in this list.
     */
    private final int layoutId;

    /**
     * The array of full activity names.
     */
    private final String[] names;

    /**
     * The array of Drawable resource Ids.
     */
    private final int[] iconResourceIds;

    /**
     * The CharSequence labels for the items.
     */
    private final CharSequence[] labels;

    /**
     * Constructor.
     *
     * @param context the context we are running in
     * @param layoutId the layout to use when generating entries
     * @param names the names of the activities
     * @param iconResourceIds an array of Drawable resource Ids
     * @param labels the labels for the entries
     */
    public NavigationListAdapter(final Context context, final int layoutId, final String[] names,
            final int[] iconResourceIds, final CharSequence[] labels) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.names = names;
        this.iconResourceIds = iconResourceIds;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(final int position) {
        // The item is the activity class name, not the label.
        return names[position];
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id; ids are not stable across a reordered array.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return bindView(layoutId, position, convertView, parent);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // The drop-down list always uses the sherlock drop-down layout, whatever layoutId was
        // given.
        return bindView(LayoutIds.sherlock_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Create a view for a given position, converting as necessary. Reuses the correct view based on
     * dropdown and non-dropdown contexts.
     */
    private View bindView(final int layoutId, final int position, final View convertView,
        final ViewGroup parent) {
        View view = null;

        // BaseAdapter's default getItemViewType is 0 for every position.
        final int itemViewType = getItemViewType(position);

        if (null != convertView) {
            // A view without this tag was not bound here and is never reused.
            final Integer itemViewTypeTag =
                    (Integer) convertView.getTag(IdRes.levelup_list_item_view_type);

            /* If we have a view available, and it's of the right type, then recycle it */
            if (null != itemViewTypeTag && itemViewType == itemViewTypeTag.intValue()) {
                view = convertView;
            }
        }

        final TextView textView;
        if (null == view) {
            /* Otherwise, inflate a new one */
            view = inflater.inflate(layoutId, parent, /* attach to root */false);

            textView = (TextView) view.findViewById(android.R.id.text1);

            final Resources resources = context.getResources();

            // The padding is set only on inflate; recycled views keep it.
            textView.setCompoundDrawablePadding(resources
                .getDimensionPixelSize(DimenResourceIds.levelup_padding_start));
        } else {
            textView = (TextView) view.findViewById(android.R.id.text1);
        }

        // Label and icon are rebound every time, because a recycled view still shows its old
        // position. The other compound drawables are cleared.
        textView.setText(labels[position]);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconResourceIds[position],
            /* top */0, /* right */0, /* bottom */0);

        // The tag lets a later bindView decide whether this view can be recycled.
        view.setTag(IdRes.levelup_list_item_view_type, Integer.valueOf(itemViewType));

        return view;
    }

}
