/*
 * Starts the given screen with a plain intent that carries no extras or flags.
 */
package com.elrolix.customer.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
