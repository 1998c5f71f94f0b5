/*
 * Opens the launcher screen against a local CRM for a manual look: it prints the text the screen
 * shows and writes a PNG image of it. The static URLs in AppCommonUrl are repointed before Login
 * is built, so the screen's requests go to the local server.
 */
package com.norralix.client_app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.crm.CrmStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the CRM stand-in on this machine, the app pointed at it, and Login, the
 * launcher, opened under Robolectric; prints what the screen shows and saves it as target/login.png.
 * Not one of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CrmStandIn crm = new CrmStandIn();
        AppCommonUrl.tokenURL = crm.baseUrl() + "token";
        AppCommonUrl.commonURLLogin = crm.baseUrl() + "api/ClientApis/";
        System.out.println("CRM stand-in at " + crm.baseUrl());

        // visible() attaches and lays out the window, giving the decor view the non-zero size that
        // createBitmap needs.
        Login login = Robolectric.buildActivity(Login.class).setup().visible().get();
        View decor = login.getWindow().getDecorView();
        System.out.println("Login screen shows:");
        print(decor);

        // The bitmap matches the decor view's laid-out size, and native graphics mode makes draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target directory fails with
        // a FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/login.png");
        crm.stop();
    }

    /**
     * Walks the view tree depth first. Any TextView subclass, such as an EditText or a Button, is
     * printed with its text, or with its hint in parentheses when the text is empty; a missing
     * hint prints as "(null)". Views that are neither text nor groups are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
