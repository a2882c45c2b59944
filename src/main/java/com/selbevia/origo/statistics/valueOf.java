package com.selbevia.origo.statistics;

import com.selbevia.origo.api.OrigoMobileKeys;

/**
 * Statistics sink: registers session properties, times and tracks events, and flushes them.
 */
public interface valueOf
{

  /**
   * Registers the session's super properties.
   */
  void valueOf();

  /**
   * Starts timing an event.
   *
   * @param eventName the event to time
   */
  void values(StatisticsEvent.EventType eventName);

  /**
   * Tracks an event.
   *
   * @param statisticsEvent the event
   */
  void OrigoDeviceEligibilityCallback(StatisticsEvent statisticsEvent);

  /**
   * Tracks an event together with the network state.
   *
   * @param statisticsEvent the event
   */
  void valueOf(StatisticsEvent statisticsEvent);

  /**
   * Registers the statistics identity.
   *
   * @param mixpanelId the identity
   */
  void recommendedRssiSensitivity(String mixpanelId);

  /**
   * @return the flush interval in milliseconds
   */
  int OrigoDeviceEligibilityCallback();

  /**
   * Stores a value for the properties of later events.
   *
   * @param wordDefinition the value
   */
  void verifiedBleOpeningTypes(String wordDefinition);

  /**
   * Reads the mobile keys for their identifiers.
   *
   * @param keys the mobile keys
   */
  void valueOf(OrigoMobileKeys keys);

  /**
   * Sends the queued events.
   */
  void values();
}
