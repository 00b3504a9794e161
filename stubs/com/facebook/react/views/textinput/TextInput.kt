// Stand-ins for React Native's text input.
package com.facebook.react.views.textinput

import android.content.Context
import android.widget.EditText

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager

/**
 * Adds nothing to EditText here, unlike React Native's.
 */
open class ReactEditText(context: Context) : EditText(context)

open class ReactTextInputManager : ViewManager<ReactEditText, Any>() {
  override fun getName() = "AndroidTextInput"

  override fun createViewInstance(ctx: ThemedReactContext) = ReactEditText(ctx)
}
