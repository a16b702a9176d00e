package com.raldarel.translation.utils

import android.content.Context
import android.os.Vibrator

object VbUtils {
    /**
     * A short buzz that confirms a key press.
     */
    @JvmStatic
    fun vib(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(50)
    }
}
