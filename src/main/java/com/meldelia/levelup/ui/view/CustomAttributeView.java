/*
 * Shows a map of custom attributes as a vertical list of EditText fields and reads the edited
 * values back. Each field keeps its key in its tag, and getCustomAttributes uses those tags to
 * rebuild the map. Every child must be one of these fields.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Edits the user's custom attributes: one field per attribute, hinted with its key.
 */
public final class CustomAttributeView extends LinearLayout {

    /**
     * @param context the context.
     * @param attrs the layout attributes.
     */
    public CustomAttributeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the attributes, sorted by key.
     *
     * @param attributes the attributes, or null.
     */
    public void setCustomAttributes(final Map<String, String> attributes) {
        // Clears the old fields first, so repeated calls replace the list instead of adding to it.
        removeAllViews();
        if (null != attributes) {
            // The TreeMap copy sorts the keys in ascending order and leaves the caller's map
            // untouched.
            for (final Map.Entry<String, String> attribute
                    : new TreeMap<String, String>(attributes).entrySet()) {
                final EditText field = new EditText(getContext());
                // The tag holds the key so getCustomAttributes can read it back; the hint shows
                // the key while the field is empty.
                field.setTag(attribute.getKey());
                field.setHint(attribute.getKey());
                field.setText(attribute.getValue());
                addView(field);
            }
        }
    }

    /**
     * @return the edited attributes by key, or null when none are shown.
     */
    public Map<String, String> getCustomAttributes() {
        // With no children, whether from a null or an empty map, the result is null rather than an
        // empty map.
        if (0 == getChildCount()) {
            return null;
        }
        final Map<String, String> attributes = new HashMap<String, String>();
        for (int i = 0; i < getChildCount(); i++) {
            // Casts every child to EditText, so other views added to this layout would throw
            // ClassCastException here.
            final EditText field = (EditText) getChildAt(i);
            attributes.put((String) field.getTag(), field.getText().toString());
        }
        return attributes;
    }
}
