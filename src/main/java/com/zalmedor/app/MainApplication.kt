/*
 * Gives the app a React Native host whose one package, KeyboardRichContentPackage, supplies its
 * native modules and view managers.
 */
package com.zalmedor.app

import android.app.Application

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(KeyboardRichContentPackage())
  }
}
