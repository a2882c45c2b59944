package com.selbevia.origo.statistics.d;

import com.selbevia.origo.statistics.StatisticsEvent;

/**
 * An event sent without the stored value property.
 */
public class OrigoDeviceEligibilityCallback extends StatisticsEvent
{

  public OrigoDeviceEligibilityCallback(EventType eventType)
  {
    super(eventType);
  }
}
