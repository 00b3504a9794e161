// Stand-ins for React Native's delegate, application, host and package: the host starts one React
// instance over the app's packages, with no JS engine.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager

open class ReactActivityDelegate(private val activity: Activity, mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) = (activity.application as ReactApplication).reactNativeHost.start()
}

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

interface ReactPackage {
  fun createNativeModules(ctx: ReactApplicationContext): List<NativeModule>

  fun createViewManagers(ctx: ReactApplicationContext): List<ViewManager<*, *>>
}

abstract class ReactNativeHost(private val application: Application) {
  private var viewManagers: Map<String, ViewManager<*, *>>? = null

  protected abstract fun getPackages(): List<ReactPackage>

  /** Once: initializes each package's modules and keeps its view managers. */
  fun start() {
    if (viewManagers != null) return
    val reactContext = ReactApplicationContext(application)
    viewManagers = getPackages().flatMap { reactPackage ->
      reactPackage.createNativeModules(reactContext).forEach { it.initialize() }
      reactPackage.createViewManagers(reactContext)
    }.associateBy { it.getName() }
  }

  fun getViewManager(name: String) = viewManagers!![name]

  /** As JS rendering the component of that manager's name would. */
  fun createView(name: String, context: Context) = getViewManager(name)!!.createView(ThemedReactContext(context))
}
