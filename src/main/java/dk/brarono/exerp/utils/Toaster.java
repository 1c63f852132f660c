/*
 * Shows a message as a short Android toast from any context in one call.
 */
package dk.brarono.exerp.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster
{

    public static void makeText(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
