/*
 * Walks a screen's view tree depth-first, starting from the window's decor view. It gathers the
 * text of every non-empty text view that is visible along with all its ancestors, in child order.
 */
package com.meldelia.levelup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the texts of the visible text views of a screen. */
public final class ScreenText {

    private ScreenText() {
    }

    /**
     * @param activity the screen.
     * @return the texts of its shown text views, in layout order.
     */
    public static List<String> of(final Activity activity) {
        final List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(final View view, final List<String> texts) {
        // A hidden or gone view cuts off its whole subtree, since nothing under it is shown.
        if (View.VISIBLE != view.getVisibility()) {
            return;
        }
        // Empty texts are left out, so blank labels and fields add no entries.
        if (view instanceof TextView && 0 < ((TextView) view).getText().length()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
