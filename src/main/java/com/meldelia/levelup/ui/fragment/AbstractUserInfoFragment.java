package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.UserProfileBuilder;
import com.meldelia.levelup.core.util.TimeZones;
import com.meldelia.levelup.ui.ArrayIds;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.InputValidator;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.CustomAttributeView;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Base user information fragment. Extend this if you want to show & update information about the
 * currently authenticated {@link User}.
 */
public abstract class AbstractUserInfoFragment
        extends
        AbstractContentFragment {

    /**
     * Loader id for our task loader.
     */
    static final int LOADER_ID = IdGenerator.nextId();

    /**
     * IDs of required fields.
     */
    static final int[] REQUIRED_FIELD_IDS = {
            IdRes.levelup_user_email, IdRes.levelup_user_last_name, IdRes.levelup_user_first_name
    };

    /**
     * Key to store our parcelable user.
     */
    private static final String PARCELABLE_USER_KEY = AbstractUserInfoFragment.class.getName()
            + ".extra.PARCELABLE_USER";

    /**
     * User we're modifying. Kept here to track changes for incremental updates.
     */
    protected User user;

    /**
     * Gender labels, in the order of {@link User.Gender}.
     */
    private String[] genderLabels;

    /**
     * Get the layout resource ID for our current content view.
     * 
     * @return the layout resource ID.
     */
    public abstract int getLayoutResId();

    /**
     * Create our main worker fragment, which performs the given request.
     * 
     * @param request the request that the fragment should export.
     * @return a fragment.
     */
    public abstract LevelUpWorkerFragment<?> createWorkerFragment(
            AbstractRequest request);

    /**
     * Shows the date of birth picker, unless it is already showing.
     * 
     * @param fragment the fragment to show the picker for.
     */
    static void showDateOfBirthPicker(final AbstractUserInfoFragment fragment) {
        // Repeated taps must not stack a second picker, so a picker already added under this tag
        // blocks a new one.
        if (null == fragment.getChildFragmentManager().findFragmentByTag(
                AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl.class.getName())) {
            // This is null when there is no date view or the field is empty, and the picker then
            // opens with no date.
            String dateOfBirthString = fragment.getDateOfBirthText();
            Date dateOfBirth;
            if (! TextUtils.isEmpty(dateOfBirthString)) {
                try {
                    // The string comes from getDateOfBirthText in the TimeZones format, so a parse
                    // failure here is rethrown unchecked.
                    dateOfBirth = TimeZones.parseDate(dateOfBirthString, TimeZones.getTimeZone());
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            } else {
                dateOfBirth = null;
            }

            AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl.newInstance(dateOfBirth)
                    .show(fragment.getChildFragmentManager(),
                            AbstractUserInfoFragment$DateOfBirthPickerDialogFragmentImpl.class
                                    .getName());
        }
    }

    /**
     * Sets the gender text of the given fragment.
     * 
     * @param fragment the fragment to update.
     * @param gender to insert in the gender text view.
     */
    static void updateGenderText(final AbstractUserInfoFragment fragment, final String gender) {
        fragment.setGenderText(gender);
    }

    /**
     * Sets the date of birth text of the given fragment.
     * 
     * @param fragment the fragment to update.
     * @param dateOfBirth to format and insert.
     */
    static void updateDateOfBirthText(final AbstractUserInfoFragment fragment,
            final Date dateOfBirth) {
        fragment.setDateOfBirthText(dateOfBirth);
    }

    /**
     * Shows the gender picker, unless it is already showing.
     * 
     * @param fragment the fragment to show the picker for.
     */
    static void showGenderPicker(final AbstractUserInfoFragment fragment) {
        if (null == fragment.getChildFragmentManager().findFragmentByTag(
                AbstractUserInfoFragment$GenderPickerDialogFragmentImpl.class.getName())) {
            AbstractUserInfoFragment$GenderPickerDialogFragmentImpl.newInstance(
                    fragment.getGenderText()).show(fragment.getChildFragmentManager(),
                    AbstractUserInfoFragment$GenderPickerDialogFragmentImpl.class.getName());
        }
    }

    /**
     * Validates the required fields and, if they are all valid, adds a worker fragment that sends
     * the user update.
     * 
     * @param fragment the fragment holding the user information.
     */
    static void submitUserUpdate(final AbstractUserInfoFragment fragment) {
        boolean allFieldsValid = true;
        for (int fieldId : REQUIRED_FIELD_IDS) {
            // Every field is validated, so that each invalid field can show its error.
            if (null != fragment.getView().findViewById(fieldId)
                    && ! InputValidator.isValid((EditText) ViewFinder.findView(fragment.getView(),
                            fieldId))) {
                allFieldsValid = false;
            }
        }

        if (allFieldsValid) {
            // Only changed fields go into the builder, so an unchanged form still sends a PUT,
            // with just the fields that always go (custom attributes).
            UserProfileBuilder builder = fragment.buildUserUpdate();
            LevelUpWorkerFragment<?> workerFragment = fragment.createWorkerFragment(
                    new LevelUpRequest(builder.context, HttpMethod.PUT, "v15", "users", null,
                            new JSONObjectRequestBody(builder.toJsonObject()),
                            builder.accessTokenRetriever));

            // The worker is tagged with its class name, so a second tap while an update is running
            // adds no duplicate request.
            if (null == fragment.getFragmentManager().findFragmentByTag(
                    workerFragment.getClass().getName())) {
                fragment.getFragmentManager().beginTransaction()
                        .add(workerFragment, workerFragment.getClass().getName()).commit();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the loaded user keeps the baseline for diffing. With it set, populateFields
        // also leaves the restored field text as it is.
        if (null != savedInstanceState) {
            user = savedInstanceState.getParcelable(PARCELABLE_USER_KEY);
        }

        // Labels must be in User.Gender order and at least as many as the enum values, because
        // they are indexed by ordinal in both directions.
        genderLabels = getResources().getStringArray(ArrayIds.levelup_gender_labels);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The inflated view is not attached here, because the fragment manager adds it to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentShown(false);

        // One listener serves the date, gender and save views.
        final View.OnClickListener listener = new UserInfoOnClickListener(this);

        View dateOfBirthView = view.findViewById(IdRes.levelup_user_date_of_birth);
        if (null != dateOfBirthView) {
            dateOfBirthView.setOnClickListener(listener);
        }
        View genderView = view.findViewById(IdRes.levelup_user_gender);
        if (null != genderView) {
            genderView.setOnClickListener(listener);
        }

        View saveButton = view.findViewById(android.R.id.button1);

        if (null != saveButton) {
            saveButton.setOnClickListener(listener);

        }

        // The user is loaded under LOADER_ID. The callbacks hold this fragment and, going by the
        // populateFields docs, deliver the user there.
        getLoaderManager().initLoader(LOADER_ID, null, new UserLoaderCallbacks(this));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The user may be null if it never loaded, and onCreate then restores null.
        outState.putParcelable(PARCELABLE_USER_KEY, user);
    }

    /**
     * @return the date of birth in the format used by {@link TimeZones}, or <code>null</code> if
     *         the date was not set.
     */
    private String getDateOfBirthText() {
        // The field shows the locale's long date format, but requests use the TimeZones format, so
        // the text is parsed and reformatted.
        TextView text = (TextView) getView().findViewById(IdRes.levelup_user_date_of_birth);
        if (null != text) {
            String dateString = text.getText().toString();
            if (! TextUtils.isEmpty(dateString)) {
                try {
                    java.text.DateFormat format = android.text.format.DateFormat
                            .getLongDateFormat(getActivity());
                    // Parsing and formatting use the same time zone as setDateOfBirthText, so the
                    // day stays the same on the round trip.
                    format.setTimeZone(TimeZones.getTimeZone());
                    Date date = format.parse(dateString);
                    return TimeZones.formatDate(date);
                } catch (ParseException e) {
                    /*
                     * The text was written in the long date format, so
                     * parsing it should not fail.
                     */
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /**
     * @return the gender string or <code>null</code> if there is no gender view.
     */
    final String getGenderText() {
        String genderString = null;
        TextView text = (TextView) getView().findViewById(IdRes.levelup_user_gender);

        if (null != text) {
            genderString = text.getText().toString();
        }
        return genderString;
    }

    /**
     * Creates a {@link UserProfileBuilder} that can be used to update the user's information. Only
     * the fields that differ from the loaded {@link #user} are set. Subclasses can override this
     * to provide their own logic for updating user accounts.
     * 
     * @return a {@link UserProfileBuilder} holding the user's changed information.
     */
    protected UserProfileBuilder buildUserUpdate() {
        final UserProfileBuilder builder = new UserProfileBuilder(getActivity(),
                new AccessTokenCacheRetriever());

        String dateOfBirth = getDateOfBirthText();
        // TextUtils.equals treats two nulls as equal, so an empty field with no stored date adds
        // nothing.
        if ((null == user) || ! TextUtils.equals(dateOfBirth, user.getBornAt())) {
            builder.setBornAt(dateOfBirth);
        }

        TextView emailView = (TextView) getView().findViewById(IdRes.levelup_user_email);
        if (null != emailView) {
            String email = emailView.getText().toString();
            if ((null == user) || ! TextUtils.equals(email, user.getEmail())) {
                builder.setEmail(email);
            }
        }

        TextView firstNameView = (TextView) getView().findViewById(IdRes.levelup_user_first_name);
        if (null != firstNameView) {
            String firstName = firstNameView.getText().toString();
            if ((null == user) || ! TextUtils.equals(firstName, user.getFirstName())) {
                builder.setFirstName(firstName);
            }
        }

        // The label is mapped back to the enum by position. The label at index 1 gives
        // User.Gender.values()[1]. A null or unknown label gives -1.
        int genderIndex = Arrays.asList(genderLabels).indexOf(getGenderText());

        if (- 1 != genderIndex) {
            /*
             * The index of the label matches the ordinal of the
             * gender.
             */
            String genderString = User.Gender.values()[genderIndex].toString();

            // A gender is sent when the loaded user had none, even if nothing else changed.
            if ((null == user) || (null == user.getGender())
                    || ! TextUtils.equals(genderString, user.getGender().toString())) {
                builder.setGender(genderString);
            }
        }

        TextView lastNameView = (TextView) getView().findViewById(IdRes.levelup_user_last_name);
        if (null != lastNameView) {
            String lastName = lastNameView.getText().toString();
            if ((null == user) || ! TextUtils.equals(lastName, user.getLastName())) {
                builder.setLastName(lastName);
            }
        }

        CustomAttributeView customAttributeView = (CustomAttributeView) getView().findViewById(
                IdRes.levelup_user_custom_attributes);
        if (null != customAttributeView) {
            Map<String, String> customAttributes = customAttributeView.getCustomAttributes();
            Map<String, String> userCustomAttributes = (null != user) ? user
                    .getCustomAttributes() : null;

            if (null != customAttributes) {
                for (String key : customAttributes.keySet()) {
                    // Keys with a null value are sent only when the loaded user has no custom
                    // attributes. Non-null values are always sent, changed or not.
                    if ((null == userCustomAttributes) || (null != customAttributes.get(key))) {
                        builder.putCustomAttribute(key, customAttributes.get(key));
                    }
                }
            }
        }

        TextView newPasswordView = (TextView) getView()
                .findViewById(IdRes.levelup_user_new_password);
        if (null != newPasswordView) {
            String newPasswordString = newPasswordView.getText().toString();
            // An empty password field means the password is left as it is. A non-empty one is
            // always sent, since there is no stored value to compare.
            if (! TextUtils.isEmpty(newPasswordString)) {
                builder.setNewPassword(newPasswordString);
            }
        }

        return builder;
    }

    /**
     * Populate fields in the activity with {@link User} data. The fields are only populated if
     * {@link #user} is still <code>null</code>; the given user is then kept to track changes
     * against it.
     * 
     * @param updatedUser the updated {@link User} instance to pull data from to populate the views
     *        with.
     */
    protected void populateFields(final User updatedUser) {
        // Only the first delivered user fills the fields. Later deliveries leave both the fields
        // and the diff baseline as they are.
        if (null == user) {
            user = updatedUser;

            // bornAt is in the TimeZones format and is shown in the long date format. Unparseable
            // data is rethrown unchecked.
            String bornAt = user.getBornAt();
            if (! TextUtils.isEmpty(bornAt)) {
                try {
                    Date dateOfBirth = TimeZones.parseDate(bornAt, TimeZones.getTimeZone());
                    setDateOfBirthText(dateOfBirth);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }

            String userEmail = user.getEmail();
            TextView emailView = (TextView) getView().findViewById(IdRes.levelup_user_email);
            if (null != emailView) {
                emailView.setText(userEmail);
            }

            String userFirstName = user.getFirstName();
            TextView firstNameView = (TextView) getView().findViewById(IdRes.levelup_user_first_name);
            if (null != firstNameView) {
                firstNameView.setText(userFirstName);
            }

            User.Gender gender = user.getGender();
            if (null != gender) {
                // An ordinal past the end of genderLabels throws here, so the label array must
                // cover every gender.
                setGenderText(genderLabels[gender.ordinal()]);
            }

            String userLastName = user.getLastName();
            TextView lastNameView = (TextView) getView().findViewById(IdRes.levelup_user_last_name);
            if (null != lastNameView) {
                lastNameView.setText(userLastName);
            }

            CustomAttributeView customAttributeView = (CustomAttributeView) getView()
                    .findViewById(IdRes.levelup_user_custom_attributes);
            if (null != customAttributeView) {
                customAttributeView.setCustomAttributes(user.getCustomAttributes());
            }
        }
    }

    /**
     * Sets the date of birth text. Will properly format it according to a long date format using
     * the current locale.
     * 
     * @param dateOfBirth to format and insert.
     */
    private void setDateOfBirthText(final Date dateOfBirth) {
        TextView view = (TextView) getView().findViewById(IdRes.levelup_user_date_of_birth);
        if (null != view) {
            if (null != dateOfBirth) {
                java.text.DateFormat format = android.text.format.DateFormat
                        .getLongDateFormat(getActivity());
                // This uses the same time zone as getDateOfBirthText, so the parse back yields the
                // same day.
                format.setTimeZone(TimeZones.getTimeZone());
                String dateString = format.format(dateOfBirth);

                view.setText(dateString);
            } else {
                // A null date clears the field, and getDateOfBirthText then returns null.
                view.setText(null);
            }
        }
    }

    /**
     * Sets the gender text.
     * 
     * @param gender to insert in the gender text view.
     */
    private void setGenderText(final String gender) {
        TextView view = (TextView) getView().findViewById(IdRes.levelup_user_gender);
        if (null != view) {
            view.setText(gender);
        }
    }
}
