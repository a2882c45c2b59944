// Stand-in for Expo's expo.modules.ReactNativeHostWrapper (expo-modules-core, served by no Maven
// registry): a ReactNativeHost that delegates to the host it wraps. Called members only.
package expo.modules;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Each member here just passes the call to the wrapped host, while Expo's class also lets the
 * lifecycle handlers of installed Expo packages take part in these calls; this app has no such
 * handlers.
 */
public class ReactNativeHostWrapper extends ReactNativeHost {
  private final ReactNativeHost host;

  public ReactNativeHostWrapper(Application application, ReactNativeHost host) {
    super(application);
    this.host = host;
  }

  public static ReactHost createReactHost(Context context, ReactNativeHost reactNativeHost) {
    ReactNativeHost wrapped = reactNativeHost instanceof ReactNativeHostWrapper
        ? ((ReactNativeHostWrapper) reactNativeHost).host : reactNativeHost;
    return DefaultReactHost.getDefaultReactHost(context, wrapped);
  }

  @Override
  public ReactInstanceManager getReactInstanceManager() {
    return host.getReactInstanceManager();
  }

  @Override
  public boolean hasInstance() {
    return host.hasInstance();
  }

  @Override
  public void clear() {
    host.clear();
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return host.getUseDeveloperSupport();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected List<ReactPackage> getPackages() {
    return (List<ReactPackage>) invokeDelegateMethod("getPackages");
  }

  @Override
  protected String getJSMainModuleName() {
    return (String) invokeDelegateMethod("getJSMainModuleName");
  }

  /** Calls a protected method of the wrapped host, which this package cannot reach directly. */
  private Object invokeDelegateMethod(String name) {
    try {
      Method method = ReactNativeHost.class.getDeclaredMethod(name);
      method.setAccessible(true);
      return method.invoke(host);
    } catch (NoSuchMethodException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
  }
}
