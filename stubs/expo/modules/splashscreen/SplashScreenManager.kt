// Stand-in for Expo's splash screen manager; the splash screen itself is the device's.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {}
}
