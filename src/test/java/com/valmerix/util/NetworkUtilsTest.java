/*
 * Checks NetworkUtils' field validators on EditTexts built in a Robolectric activity. A required
 * field rejects whitespace-only input and shows the caller's message as the field error, a phone
 * number must be exactly ten digits and a valid one leaves no error, and an email needs a full
 * address form.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    /**
     * Built during field initialization, so each test gets a fresh activity and validator.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NetworkUtils validator = new NetworkUtils(activity);

    private EditText field(String text) {
        EditText editText = new EditText(activity);
        editText.setText(text);
        return editText;
    }

    @Test
    public void blankRequiredFieldShowsTheCallersMessage() {
        EditText topic = field("   ");
        // Three spaces count as blank, so the check looks past whitespace, not only at length.
        assertFalse(validator.validateRequired(topic, "Please enter a related topic"));
        assertEquals("Please enter a related topic", topic.getError().toString());
    }

    @Test
    public void phoneMustBeTenDigits() {
        assertFalse(validator.validatePhone(field("98765")));
        // Ten characters that include letters still fail, so length alone does not pass.
        assertFalse(validator.validatePhone(field("98765abcde")));
        EditText phone = field("9876543210");
        assertTrue(validator.validatePhone(phone));
        // A valid phone leaves the field's error null instead of setting a message.
        assertNull(phone.getError());
    }

    @Test
    public void emailMustHaveAnAddressForm() {
        // An address with no domain after the @ is rejected.
        assertFalse(validator.validateEmail(field("student@")));
        assertTrue(validator.validateEmail(field("student@example.com")));
    }
}
