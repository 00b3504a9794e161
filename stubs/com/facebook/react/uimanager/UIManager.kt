// Stand-ins for React Native's view managers.
package com.facebook.react.uimanager

import android.content.Context
import android.view.View

import com.facebook.react.bridge.ReactContext

/**
 * React Native's constructor also takes a ReactApplicationContext.
 */
class ThemedReactContext(base: Context) : ReactContext(base)

abstract class ViewManager<T : View, C> {
  abstract fun getName(): String

  protected abstract fun createViewInstance(ctx: ThemedReactContext): T

  fun createView(reactContext: ThemedReactContext) = createViewInstance(reactContext)
}
