/*
 * Robolectric tests for the Login screen. A submitted form asks the CRM for a token and, when it
 * is granted, stores the mobile number, the token and the login flag before opening home. A
 * refused login stores nothing and stays on the form. A login already stored skips the form
 * entirely.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends CrmTestSupport {

    /**
     * Clicks submit and returns at once; the token request is asynchronous, so callers wait for
     * its effect.
     */
    private Login submit(String mobile, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.loginMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void loginStoresTokenAndMobileAndOpensHome() throws Exception {
        Login login = submit(MOBILE, "secret");

        // The screen finishes only after the token reply arrives.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, prefs("mobi").getString("mob", ""));
        // Any non-empty token passes, since the value is issued by the CRM.
        assertFalse(prefs("mobi").getString("Token", "").isEmpty());
        assertTrue(prefs("loginstatus").getBoolean("login", false));
        assertTrue(crm.calls.contains("token"));
    }

    @Test
    public void refusedLoginStoresNothing() throws Exception {
        // An empty password draws the refusal toast.
        Login login = submit(MOBILE, "");

        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refusal leaves both preference files completely empty, not just without the login
        // flag.
        assertTrue(prefs("mobi").getAll().isEmpty());
        assertTrue(prefs("loginstatus").getAll().isEmpty());
    }

    @Test
    public void storedLoginSkipsTheForm() {
        loggedIn();
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // With a stored login, Login finishes during setup and starts home without any network
        // call.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
