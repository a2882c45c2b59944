// Stand-in for Expo's expo.modules.ApplicationLifecycleDispatcher (expo-modules-core, served by no
// Maven registry), which forwards application events to the Expo packages' lifecycle listeners.
// This app has no Expo packages, so there are no listeners to forward to. Called members only.
package expo.modules;

import android.app.Application;
import android.content.res.Configuration;

public class ApplicationLifecycleDispatcher {
  public static void onApplicationCreate(Application application) {
  }

  public static void onConfigurationChanged(Application application, Configuration newConfig) {
  }
}
