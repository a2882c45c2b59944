package com.selbevia.origo.statistics.d;

import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * An event sent without the device flag property.
 */
public class EventWithoutDeviceFlag extends StatisticsEvent
{

  public EventWithoutDeviceFlag(EventType eventType)
  {
    super(eventType);
  }
}
