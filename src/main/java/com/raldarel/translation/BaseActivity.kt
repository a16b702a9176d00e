package com.raldarel.translation

import androidx.appcompat.app.AppCompatActivity

/**
 * The common parent of the app's plain screens.
 */
open class BaseActivity : AppCompatActivity()
