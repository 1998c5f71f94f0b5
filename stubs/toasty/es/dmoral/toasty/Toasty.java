package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library, which no registry here serves. It holds the one member the app
 * calls: a success toast is a plain Toast with the given text and duration.
 */
public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration) {
        // This gives a plain toast, where Toasty tints a success toast green with an icon.
        return Toast.makeText(context, message, duration);
    }
}
