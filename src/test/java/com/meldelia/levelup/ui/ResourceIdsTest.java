/*
 * Checks by reflection that each public int constant in the id classes holds the id that the
 * resource table gives the R resource of the same name. check reads every field's value, asks
 * Resources for that number's entry name, and compares it with the field name when the R class has
 * a field of that name, or with null when it has none.
 */
package com.meldelia.levelup.ui;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.meldelia.levelup.R;
import com.meldelia.levelup.push.PushResourceIds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers compiled into the id classes name the resources of their names in the built table. */
@RunWith(RobolectricTestRunner.class)
public final class ResourceIdsTest {

    @Test
    public void numericIdsNameTheirResources() throws Exception {
        check(StringResourceIds.class, R.string.class);
        check(PushResourceIds.class, R.string.class);
        check(LayoutIds.class, R.layout.class);
        check(QuantityIds.class, R.plurals.class);
        check(StringIds.class, R.menu.class);
    }

    /** Each field names its own resource, or none when the table has no resource of its name. */
    private static void check(final Class<?> ids, final Class<?> rClass) throws Exception {
        final Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (final Field field : ids.getFields()) {
            String name;
            try {
                // Fields are static, so getInt takes null; a number naming no resource throws
                // NotFoundException and counts as no name.
                name = resources.getResourceEntryName(field.getInt(null));
            } catch (final Resources.NotFoundException e) {
                name = null;
            }
            String expected = field.getName();
            try {
                // Example: a field "foo" with no R field "foo" expects null, so its number must
                // name no resource either.
                rClass.getField(expected);
            } catch (final NoSuchFieldException e) {
                expected = null;
            }
            // The message names the failing class and field.
            assertEquals(ids.getSimpleName() + "." + field.getName(), expected, name);
        }
    }
}
