package com.selbevia.origo.statistics.d;

import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * An event sent without the stored value property.
 */
public class EventWithoutStoredValue extends StatisticsEvent
{

  public EventWithoutStoredValue(EventType eventType)
  {
    super(eventType);
  }
}
