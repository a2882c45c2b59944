package com.selbevia.origo.statistics.d;

import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * An event sent without the device flag property.
 */
public class values extends StatisticsEvent
{

  public values(EventType eventType)
  {
    super(eventType);
  }
}
