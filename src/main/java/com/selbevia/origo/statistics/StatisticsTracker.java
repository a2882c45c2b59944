package com.selbevia.origo.statistics;

import com.selbevia.origo.api.OrigoMobileKeys;

/**
 * Statistics sink: registers session properties, times and tracks events, and flushes them.
 */
public interface StatisticsTracker
{

  /**
   * Registers the session's super properties.
   */
  void registerSuperProperties();

  /**
   * Starts timing an event.
   *
   * @param eventName the event to time
   */
  void timeEvent(StatisticsEvent.EventType eventName);

  /**
   * Tracks an event.
   *
   * @param statisticsEvent the event
   */
  void track(StatisticsEvent statisticsEvent);

  /**
   * Tracks an event together with the network state.
   *
   * @param statisticsEvent the event
   */
  void trackWithNetworkState(StatisticsEvent statisticsEvent);

  /**
   * Registers the statistics identity.
   *
   * @param mixpanelId the identity
   */
  void registerIdentity(String mixpanelId);

  /**
   * @return the flush interval in milliseconds
   */
  int flushInterval();

  /**
   * Stores a value for the properties of later events.
   *
   * @param value the value
   */
  void storePropertyValue(String value);

  /**
   * Reads the mobile keys for their identifiers.
   *
   * @param keys the mobile keys
   */
  void readMobileKeyIdentifiers(OrigoMobileKeys keys);

  /**
   * Sends the queued events.
   */
  void flush();
}
