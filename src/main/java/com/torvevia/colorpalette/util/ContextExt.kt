@file:JvmName("ContextExt")

package com.torvevia.colorpalette.util

import android.content.Context
import android.widget.Toast
import com.torvevia.colorpalette.config.BaseConfig

// Kotlin extension forms of the static ContextKt helpers.
val Context.baseConfig: BaseConfig get() = ContextKt.getBaseConfig(this)

fun Context.toast(id: Int, length: Int = Toast.LENGTH_SHORT) = ContextKt.toast(this, id, length)
