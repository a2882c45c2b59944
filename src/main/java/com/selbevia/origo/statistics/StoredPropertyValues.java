package com.selbevia.origo.statistics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the values given to the statistics sink for the properties of later events: the first one
 * ever given and the last one.
 */
public final class StoredPropertyValues
{

  private static final String PREFERENCES_NAME = "com.selbevia.origo.statistics.values";
  private static final String FIRST_VALUE_KEY = "firstValue";
  private static final String LAST_VALUE_KEY = "lastValue";

  public StoredPropertyValues()
  {
  }

  /**
   * @return the first value stored, or null when none was
   */
  public static String firstValue(Context context)
  {
    return preferences(context).getString(FIRST_VALUE_KEY, null);
  }

  /**
   * @return the last value stored, or null when none was
   */
  public static String lastValue(Context context)
  {
    return preferences(context).getString(LAST_VALUE_KEY, null);
  }

  /**
   * Stores the value as the first one unless a first one is stored already.
   */
  public static void storeFirstValue(Context context, String value)
  {
    SharedPreferences preferences = preferences(context);
    if (!preferences.contains(FIRST_VALUE_KEY))
    {
      preferences.edit().putString(FIRST_VALUE_KEY, value).apply();
    }
  }

  /**
   * Stores the value as the last one.
   */
  public static void storeLastValue(Context context, String value)
  {
    preferences(context).edit().putString(LAST_VALUE_KEY, value).apply();
  }

  private static SharedPreferences preferences(Context context)
  {
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }
}
